/*
 * Stores string values in one multi-process MMKV instance, so an entry written in one process of
 * the app can be read from another.
 */
package com.calvoro.wall;

import com.tencent.mmkv.MMKV;

public class InterProcessKvStore {

    /**
     * Opened when the class is first loaded, so MMKV must already be initialized before the first
     * put or get.
     */
    private static MMKV store = MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE);

    public static void put(String key, String json) {
        store.encode(key, json);
    }

    public static String get(String key, String defaultValue) {
        return store.decodeString(key, defaultValue);
    }
}
