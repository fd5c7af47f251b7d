package com.cyvevik.net

import java.io.IOException
import java.nio.charset.Charset
import o0o00ooO.o00oOOO0
import o0o00ooO.o0OOO00o
import o0o00ooO.oO00O0O0
import o0o00ooO.oO0oOO0
import o0o00ooO.oooO0o00

class LoggingInterceptor : oO0oOO0 {
    /**
     * 获取Request请求头信息
     */
    fun headersToString(reques: oooO0o00): String {
        reques.oooOOoOO() ?: return ""
        return reques.oooOOoOO().toString()
    }

    /**
     * 获取Request请求参数信息
     */
    fun requestBodyToString(reques: oooO0o00): String {
        val buffer = oo0OoOoo.oOOoo0o_2()
        val body: o00oOOO0? = reques.oo0Oo00o()
        body?.o0o00ooO(buffer)
        return buffer.oOOo0o0(Charset.forName("utf-8"))
    }

    /**
     * 获取Response返回体信息
     */
    fun responseBodyToString(response: oO00O0O0): String {
        // 只在响应成功时读取响应体
        if (!response.o0O00Oo()) {
            return ""
        }
        val body: o0OOO00o = response.oo0Oo00o()!!
        val contentLength = body.oO00Oo00()

        val source = body.oO00o00()
        try {
            source.o00oo000(java.lang.Long.MAX_VALUE)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val buffer = source.oOoO0ooo()

        var charset = Charset.forName("utf-8")
        return if (contentLength != 0L) buffer.clone().oOOo0o0(charset) else ""
    }

    override fun oo0Oo00o(chain: oO0oOO0.oo0Oo00o): oO00O0O0 {
        val original = chain.oo0Oo00o()
        val response = chain.oO0oOooo(original)
        String.format(
            "...\n请求链接：%s\n请求头：%s\n请求参数：%s\n请求响应%s",
            original.oooOooo(), headersToString(original), requestBodyToString(original),
            responseBodyToString(response)
        )
        return response
    }
}
