package com.calvoro.wall;

import android.content.Context;

public class PresenterFactory {

    /**
     * context is ignored; every call returns a new VideoPlayer.
     */
    public static VideoWallpaperPlayer create(Context context) {
        return new VideoPlayer();
    }
}
