/*
 * Returns the status bar height in pixels by reading the platform's internal status_bar_height
 * dimension through reflection on Android 4.4 and above. Older versions get 0, and so does a
 * failed lookup. The first positive result is kept in a static field and reused.
 */
package com.test.rommatch.util.statusbar;

import android.content.res.Resources;
import android.os.Build;

import java.lang.reflect.Field;

public class StatusBarUtils {

    //缓存上一次得到的statusbar高度值
    private static int cachedStatusBarHeight;

    public static int getStatusBarHeight(Resources res){

        // 仅在 Android4.4 及以上版本读取状态栏高度
        int height = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            height = readStatusBarHeight(res);
        }

        return height;
    }


    /**
     * 反射读取系统的statusbar
     * @param res Resources 此参数不能为null，否则获取不到值
     */
    private static int readStatusBarHeight(Resources res){
        //大于0，说明已经有缓存值，直接返回
        if (cachedStatusBarHeight > 0) return cachedStatusBarHeight;

        // Without Resources nothing is cached, so a later call with valid Resources still performs
        // the lookup.
        if (null == res) return 0;

        try {
            Class clazz = Class.forName("com.android.internal.R$dimen");
            Object dimens = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            int statusBarHeightResId = Integer.parseInt(field.get(dimens).toString());
            cachedStatusBarHeight = res.getDimensionPixelSize(statusBarHeightResId);
        } catch (Exception e) {
            // On any reflection or resource failure, the cached value, still 0, is returned.
            e.printStackTrace();
        }

        return cachedStatusBarHeight;
    }
}
