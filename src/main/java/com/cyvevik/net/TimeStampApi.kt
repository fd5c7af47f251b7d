/*
 * Declares the Retrofit call that fetches a timestamp. For example, prdId "abc" and channel "64"
 * request .../getTimeStamp/prdId=abc/64 under the base URL.
 */
package com.cyvevik.net

import com.cyvevik.net.bean.BaseResp
import retrofit2.http.GET
import retrofit2.http.Path

interface TimeStampApi {

    @GET("tool-appbase-service/open/common/getTimeStamp/prdId={prdId}/{channel}")
    suspend fun getTimeStamp(
        @Path("prdId") prdId: String,
        @Path("channel") channel: String
    ): BaseResp<String>?

}
