package com.cyvevik.net

import com.blankj.utilcode.util.o0O00Oo
import java.util.concurrent.TimeUnit
import o0o00ooO.oO00O0O0
import o0o00ooO.oO0O0o00
import o0o00ooO.oO0oOO0
import oO0000OO.oO0oOO0.oo0Oo00o.oo0Oo00o
import oO0000OO.ooO00oO

object NetHolder {
    private object Initializer : () -> ooO00oO {

        private fun attachAuthorization(chain: oO0oOO0.oo0Oo00o): oO00O0O0 {
            val request = chain.oo0Oo00o()
            val builder = request.o0o00ooO()
            val tToken = TokenUtil.createToken(o0O00Oo.oo0Oo00o())
            builder.oOo0o0O0(
                "Authorization",
                tToken.toString()
            )
            builder.oO0Oo0oo(request.o00O0O00(), request.oo0Oo00o())
            return chain.oO0oOooo(builder.oo0Oo00o())
        }

        override fun invoke(): ooO00oO {
            val okBuilder = oO0O0o00.oo0Oo00o()
            okBuilder.oOOoo0o(15, TimeUnit.SECONDS)
                .oO0O0o00(15, TimeUnit.SECONDS)
                .o0o0O0o0(SslConfig.hostnameVerifier())
                .o0OOo00(SslConfig.socketFactory(), SslConfig.trustManager())
                .oo0Oo00o {
                    attachAuthorization(it)
                }
                .oo0Oo00o(LoggingInterceptor())

            return ooO00oO.oO0oOooo_2()
                .oO0oOooo("https://server.example/")
                .oo0Oo00o(oo0Oo00o.oO0Oo0oo())
                .oO0Oo0oo(okBuilder.oO0oOooo())
                .oOo0o0O0()
        }
    }

    private val netLazy: Lazy<ooO00oO> = lazy(Initializer)

    fun getNetInst(): ooO00oO = netLazy.value
}
