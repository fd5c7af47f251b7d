/*
 * Measures the default display in pixels and crops a bitmap to the screen's aspect ratio around
 * its centre. centerCropBitmap reads both sizes and chooses landscape, portrait or square handling
 * by comparing them. It then cuts the largest centred region of that ratio that fits inside the
 * source.
 */
package com.calvoro.wall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        // From API 17, getRealSize reports the full display including system bar areas, and older
        // releases fall back to getSize; the method returns -1 when no WindowManager is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }

    // 按屏幕宽高比居中裁剪图片
    public static Bitmap centerCropBitmap(Context context, Bitmap bitmap) {
        // 源图片尺寸
        float srcWidth = bitmap.getWidth();
        float srcHeight = bitmap.getHeight();

        float targetWidth, targetHeight;
        float srcX = 0;
        float srcY = 0;

        // 获取屏幕尺寸
        float screenWidth = getScreenWidth(context);
        float screenHeight = getScreenHeight(context);

        // 计算缩放比例，保持图片宽高比
        if (screenWidth > screenHeight) {
            // 横屏
            float ratio = screenWidth / screenHeight;
            // Keeps the full width and derives the height: a 2400x1080 screen has a ratio of about
            // 2.22, so a 1000x1000 image gets height 450 and the crop starts at y = 275.
            targetWidth = srcWidth;
            targetHeight = targetWidth / ratio;

            if (srcHeight > targetHeight) {
                srcY = (srcHeight - targetHeight) / 2;
            } else {
                // The image is too short for its full width, so the height is kept and the width
                // narrowed: a 1000x300 image gives a width of about 667, starting at x = 166.
                targetWidth = srcHeight * ratio;
                srcX = (srcWidth - targetWidth) / 2;
                targetHeight = srcHeight;
            }
        } else if (screenWidth < screenHeight) {
            // 竖屏
            float ratio = screenHeight / screenWidth;
            // Mirrors the landscape case with the axes swapped, so full height is tried first.
            targetHeight = srcHeight;
            targetWidth = targetHeight / ratio;

            if (srcWidth > targetWidth) {
                srcX = (srcWidth - targetWidth) / 2;
            } else {
                targetHeight = srcWidth * ratio;
                srcY = (srcHeight - targetHeight) / 2;
                targetWidth = srcWidth;
            }
        } else {
            // 正方形屏幕
            if (srcWidth > srcHeight) {
                // Equal sides, including both getters returning -1, take the largest centred
                // square: 1200x800 gives 800x800 at x = 200.
                targetHeight = srcHeight;
                targetWidth = srcHeight;
                srcX = (srcWidth - targetWidth) / 2;
            } else {
                targetWidth = srcWidth;
                targetHeight = srcWidth;
                srcY = (srcHeight - targetHeight) / 2;
            }
        }

        try {
            // The int casts truncate the float offsets and sizes; if createBitmap throws, for
            // instance because the region leaves the source, the trace is printed and null is
            // returned.
            return Bitmap.createBitmap(bitmap,
                    (int) srcX,
                    (int) srcY,
                    (int) targetWidth,
                    (int) targetHeight,
                    null,
                    false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
