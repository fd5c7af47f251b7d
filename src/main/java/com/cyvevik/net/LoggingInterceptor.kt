/*
 * Wraps each OkHttp call: it lets the request proceed, then formats the URL, headers, request body
 * and response body into one text block.
 */
package com.cyvevik.net

import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

class LoggingInterceptor : Interceptor {
    /**
     * 获取Request请求头信息
     */
    fun headersToString(request: Request): String {
        request.headers ?: return ""
        return request.headers.toString()
    }

    /**
     * 获取Request请求参数信息
     */
    fun requestBodyToString(request: Request): String {
        // Copies the body into a fresh buffer. A request with no body yields an empty string.
        val buffer = Buffer()
        val body: RequestBody? = request.body
        body?.writeTo(buffer)
        return buffer.readString(Charset.forName("utf-8"))
    }

    /**
     * 获取Response返回体信息
     */
    fun responseBodyToString(response: Response): String {
        // 只在响应成功时读取响应体
        if (!response.isSuccessful) {
            return ""
        }
        val body: ResponseBody = response.body!!
        val contentLength = body.contentLength()

        val source = body.source()
        try {
            // Pulls the whole body into the source's own buffer. An IOException is printed, and
            // whatever was already loaded is still used.
            source.request(java.lang.Long.MAX_VALUE)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val buffer = source.buffer

        var charset = Charset.forName("utf-8")
        // Reading a clone leaves the original buffer intact, so the caller can still consume the
        // body. Only a declared length of 0 gives "". An unknown length of -1 still reads the
        // body.
        return if (contentLength != 0L) buffer.clone().readString(charset) else ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val response = chain.proceed(original)
        String.format(
            "...\n请求链接：%s\n请求头：%s\n请求参数：%s\n请求响应%s",
            original.url, headersToString(original), requestBodyToString(original),
            responseBodyToString(response)
        )
        return response
    }
}
