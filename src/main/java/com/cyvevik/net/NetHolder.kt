/*
 * Builds one shared Retrofit instance on first use. Initializer is the factory passed to lazy, so
 * the OkHttp client, its interceptors and the Gson converter are created only when getNetInst is
 * first called.
 */
package com.cyvevik.net

import com.blankj.utilcode.util.Utils
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetHolder {
    private object Initializer : () -> Retrofit {

        /**
         * Sets the Authorization header to the token TokenUtil builds from the application
         * context, replacing any existing value.
         */
        private fun attachAuthorization(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val builder = request.newBuilder()
            val token = TokenUtil.createToken(Utils.getApp())
            builder.header(
                "Authorization",
                token.toString()
            )
            builder.method(request.method, request.body)
            return chain.proceed(builder.build())
        }

        override fun invoke(): Retrofit {
            val okBuilder = OkHttpClient.Builder()
            okBuilder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .hostnameVerifier(SslConfig.hostnameVerifier())
                .sslSocketFactory(SslConfig.socketFactory(), SslConfig.trustManager())
                .addInterceptor {
                    attachAuthorization(it)
                }
                .addInterceptor(LoggingInterceptor())

            return Retrofit.Builder()
                .baseUrl("https://server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okBuilder.build())
                .build()
        }
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build the client only
     * once.
     */
    private val netLazy: Lazy<Retrofit> = lazy(Initializer)

    fun getNetInst(): Retrofit = netLazy.value
}
