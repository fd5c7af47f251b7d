package com.cyvevik.net.bean

/** The server's answer around its data. */
class BaseResp<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
