package com.cyvevik.net

import android.content.Context
import org.json.JSONObject

/** The Authorization token: the app's package and the time of the call. */
object TokenUtil {
    fun createToken(context: Context): JSONObject =
        JSONObject().put("packageName", context.packageName).put("timestamp", System.currentTimeMillis())
}
