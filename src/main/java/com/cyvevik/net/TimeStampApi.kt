package com.cyvevik.net

import com.cyvevik.net.bean.BaseResp
import oO0000OO.ooO000.o00oo000

interface TimeStampApi {

    @oO0000OO.ooO000.oO0Oo0oo_2("tool-appbase-service/open/common/getTimeStamp/prdId={prdId}/{channel}")
    suspend fun getTimeStamp(
        @o00oo000("prdId") prdId: String,
        @o00oo000("channel") channel: String
    ): BaseResp<String>?

}
