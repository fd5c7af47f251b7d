// Stand-in for blankj utilcode's PathUtils: the app's own base folders for videos and for wallpapers.
package com.blankj.utilcode.util;

import android.os.Environment;

import java.io.File;

public final class PathUtils {
    public static String getExternalAppMoviesPath() {
        return dir(Environment.DIRECTORY_MOVIES);
    }

    public static String getExternalAppPicturesPath() {
        return dir(Environment.DIRECTORY_PICTURES);
    }

    private static String dir(String type) {
        File f = Utils.app.getExternalFilesDir(type);
        return (f != null ? f : new File(Utils.app.getFilesDir(), type)).getAbsolutePath();
    }
}
