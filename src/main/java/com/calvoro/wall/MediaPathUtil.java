package com.calvoro.wall;

import com.blankj.utilcode.util.oO00Oo00;

import java.io.File;

public class MediaPathUtil {
    /**
     * Creates the directories, then returns <base>/videoWallpaper/video/<fileName>.mp4. For
     * example, "a" gives .../video/a.mp4.
     */
    public static String getVideoPath(String fileName) {
        File file = new File(oO00Oo00.oO0oOooo() + File.separator + "videoWallpaper" + File.separator + "video");
        file.mkdirs();
        fileName = file.getAbsolutePath() + File.separator + fileName + ".mp4";
        return fileName;
    }

    /**
     * Same pattern, giving <base>/wallpaper/<fileName>.jpg.
     */
    public static String getWallpaperPath(String fileName) {
        File file = new File(oO00Oo00.oOOoo0o() + File.separator + "wallpaper");
        file.mkdirs();
        fileName = file.getAbsolutePath() + File.separator + fileName + ".jpg";
        return fileName;
    }
}
