/*
 * Builds file paths inside the app's external Movies and Pictures directories and creates the
 * folder first, but never the file itself. For example, getVideoPath("abc") yields
 * <movies>/videoWallpaper/video/abc.mp4 and getWallpaperPath("abc") yields
 * <pictures>/wallpaper/abc.jpg.
 */
package com.calvoro.wall;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

public class MediaPathUtil {
    public static String getVideoPath(String fileName) {
        File file = new File(PathUtils.getExternalAppMoviesPath() + File.separator + "videoWallpaper" + File.separator + "video");
        file.mkdirs();
        return file.getAbsolutePath() + File.separator + fileName + ".mp4";
    }

    public static String getWallpaperPath(String fileName) {
        File file = new File(PathUtils.getExternalAppPicturesPath() + File.separator + "wallpaper");
        file.mkdirs();
        return file.getAbsolutePath() + File.separator + fileName + ".jpg";
    }
}
