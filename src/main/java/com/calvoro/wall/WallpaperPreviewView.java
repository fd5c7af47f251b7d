/*
 * Fills the view with one wallpaper, replacing whatever it showed before. Type 1 gets a full-size
 * VideoPlayView that starts playing once loaded. Other types get a centre-cropped ImageView,
 * decoded straight from a local path or, for an http URL, after the file is downloaded.
 */
package com.calvoro.wall;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows one wallpaper full size: a video (type 1) plays in a looping VideoPlayView, a picture is
 * shown from its file, an http one after FileDownloader has saved it under MediaPathUtil's path.
 */
public class WallpaperPreviewView extends FrameLayout {
    private VideoPlayView videoView;

    public WallpaperPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(WallPaperSourceBean.RecordsBean bean) {
        // Clearing children and releasing the old video player first keeps only one preview alive
        // per call.
        removeAllViews();
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        String url = bean.getSourceUrl();
        if (bean.getType() == 1) {
            videoView = new VideoPlayView(getContext());
            addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            videoView.setLoadCompleteListener(videoView::play);
            videoView.setData(bean, 0, true);
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Anything not starting with http, including null, is treated as a local file path.
        if (url == null || !url.startsWith("http")) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(url));
            return;
        }
        FileDownloader.downloadSafe(url, MediaPathUtil.getWallpaperPath(NetBusHelper.encode(url)), file -> {
            if (file != null) {
                // post runs the decode and the bitmap update on the view's UI thread; a null file
                // leaves the image empty.
                post(() -> imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath())));
            }
        });
    }
}
