/*
 * Stores the live wallpaper's settings as key-value pairs in one private SharedPreferences file.
 * Each static setter writes a single key with apply, and each getter reads it back with a fixed
 * default. The video path and voice flag read here are what VideoWallpaperService plays, while the
 * pending keys are written apart from the active ones.
 */
package com.calvoro.wall;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The live wallpaper's settings: the active video and voice that VideoWallpaperService plays, the
 * pending ones kept for the lock screen, and the auto-change values.
 */
public class LiveWallpaperPrefs {

    /**
     * Every accessor opens the same private file by name, so all keys share one store; apply
     * updates the in-memory copy at once and writes to disk later.
     */
    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("live_wallpaper", Context.MODE_PRIVATE);
    }

    public static void setVideoPath(String path, Context c) {
        prefs(c).edit().putString("video_path", path).apply();
    }

    public static String getVideoPath(Context c) {
        // Null until a path has been stored.
        return prefs(c).getString("video_path", null);
    }

    public static void setVideoVoice(boolean voice, Context c) {
        prefs(c).edit().putBoolean("video_voice", voice).apply();
    }

    public static boolean isVideoVoice(Context c) {
        return prefs(c).getBoolean("video_voice", false);
    }

    public static void setPendingVideoPath(String path, Context c) {
        prefs(c).edit().putString("pending_video_path", path).apply();
    }

    public static void setPendingVideoVoice(boolean voice, Context c) {
        prefs(c).edit().putBoolean("pending_video_voice", voice).apply();
    }

    public static void setVideoIndex(int index, Context c) {
        prefs(c).edit().putInt("video_index", index).apply();
    }

    public static int getVideoIndex(Context c) {
        return prefs(c).getInt("video_index", 0);
    }

    public static boolean isAutoChangeEnabled(Context c) {
        return prefs(c).getBoolean("auto_change", false);
    }

    public static long getLastChangeTime(Context c) {
        return prefs(c).getLong("last_change_time", 0);
    }

    public static long getChangeInterval(Context c) {
        return prefs(c).getLong("change_interval", 0);
    }
}
