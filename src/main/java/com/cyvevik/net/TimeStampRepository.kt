/*
 * Wraps TimeStampApi and creates its proxy from the shared Retrofit at construction; channel
 * defaults to "64".
 */
package com.cyvevik.net

import com.cyvevik.net.bean.BaseResp

class TimeStampRepository {
    private val api = NetHolder.getNetInst().create(TimeStampApi::class.java)
    suspend fun getTimeStamp(prdId: String, channel: String = "64"): BaseResp<String>? = api.getTimeStamp(prdId,channel)
}
