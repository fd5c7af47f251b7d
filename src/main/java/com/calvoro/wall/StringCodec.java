/*
 * Looks up values in one shared UrlCache built from the application context; an empty result
 * signals an empty input or, in decodeIfValid, a cache miss.
 */
package com.calvoro.wall;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import lib.cache.core.UrlCache;

public class StringCodec {
    private static UrlCache urlCache = new UrlCache(Utils.getApp());

    public static String decodeOrEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            return urlCache.getUrl(value);
        }
    }

    public static String decodeIfValid(String value) {
        if (urlCache.isCached(value)) {
            return urlCache.getUrl(value);
        }
        return "";
    }
}
