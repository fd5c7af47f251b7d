package com.calvoro.wall.download;

import com.calvoro.wall.WallPaperSourceBean;

import java.io.File;

/**
 * Told on the main thread how a wallpaper download (or setting) ended; the file is null when
 * nothing was saved locally.
 */
public interface WallpaperDownloadCallback {
    void onSuccess(WallPaperSourceBean.RecordsBean sourceData, File destinationFile);

    void onFailure();
}
