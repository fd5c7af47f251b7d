// Stand-in for Tencent MMKV: each id's values kept in the SharedPreferences file of that id.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;
    private static Context context;
    private final String id;
    private final int mode;

    private MMKV(String id, int mode) {
        this.id = id;
        this.mode = mode;
    }

    /**
     * Returns nothing, where MMKV's initialize returns its root directory; using an instance
     * before this call fails on a null context here.
     */
    public static void initialize(Context c) {
        context = c.getApplicationContext();
    }

    public static MMKV mmkvWithID(String id, int mode) {
        return new MMKV(id, mode);
    }

    @SuppressWarnings("deprecation")
    private SharedPreferences prefs() {
        return context.getSharedPreferences(id, mode == MULTI_PROCESS_MODE ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    public boolean encode(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }
}
