/*
 * Wraps one lazily created multi-process MMKV instance with the ID "wallpaper"; the put methods
 * skip silently if it is null, while getBoolean and getFlag throw.
 */
package com.calvoro.wall

import com.tencent.mmkv.MMKV

object KvStore {
    private val mmkvLazy = lazy {
        MMKV.mmkvWithID("wallpaper", MMKV.MULTI_PROCESS_MODE)
    }
    private val mmkv
        get() = mmkvLazy.value

    fun putString(key: String, value: String) {
        mmkv?.encode(key, value)
    }

    fun putInt(key: String, value: Int) {
        mmkv?.encode(key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return mmkv!!.decodeBool(key, defaultValue)
    }

    fun getString(key: String): String? {
        return mmkv?.decodeString(key)
    }


    /**
     * Same as getBoolean with a default of false, so a missing key reads as false.
     */
    fun getFlag(key: String) = mmkv!!.decodeBool(key, false)


    fun putBoolean(key: String, value: Boolean) {
        mmkv?.encode(key, value)
    }
}
