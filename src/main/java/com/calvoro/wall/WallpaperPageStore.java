/*
 * Persists the wallpaper page list as JSON, plus an integer set mode, in KvStore and reads the
 * list back.
 */
package com.calvoro.wall;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jsonlib.util.convert.JsonUtils;

public class WallpaperPageStore {

    public static void saveMode(int mode) {
        KvStore.INSTANCE.putInt("SET_MODE", mode);
    }

    public static void savePageList(List<WallPaperSourceBean.RecordsBean> pageList) {
        // A null list leaves the stored list unchanged.
        if (pageList == null) {
            return;
        }
        KvStore.INSTANCE.putString("PAGE_LIST", JsonUtils.toJson(pageList));
    }

    public static List<WallPaperSourceBean.RecordsBean> loadPageList() {
        String json = KvStore.INSTANCE.getString("PAGE_LIST");
        // When nothing is stored, a new empty ArrayList is returned instead of null; otherwise the
        // parsed list comes straight from JsonUtils.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return JsonUtils.fromJsonList(json, WallPaperSourceBean.RecordsBean.class);
    }

}
