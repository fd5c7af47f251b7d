/*
 * Contract for a wallpaper page source: it loads pages through a download callback, exposes and
 * applies the current record, and reports the wallpaper type.
 */
package com.calvoro.wall;

import com.calvoro.wall.download.WallpaperDownloadCallback;

public interface WallpaperCallback {

    void loadPage(WallpaperDownloadCallback contextCallback, boolean refresh, int retryCount);

    WallPaperSourceBean.RecordsBean getData();

    void applyData(WallPaperSourceBean.RecordsBean record, int style);

    int getWallpaperType();

    void refresh();

}
