/*
 * Downloads wallpaper sources to local files and applies them, either through LiveWallpaperHelper
 * or through WallpaperHelper. Each download method first checks that the URL starts with http and
 * encodes it to build the destination path. It then requests storage permission if needed and
 * hands off to FileDownloader. The matching handler takes the result and reports it through
 * callbacks queued with ThreadHelper.runOnMain, shows toasts and requests a media scan.
 * applyWallpaper feeds the downloaded file to the live wallpaper route and applyWallpaperAsync
 * feeds it to the WallpaperHelper route. Type 2 skips the download and uses the source URL as
 * given.
 */
package com.calvoro.wall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.calvoro.wall.download.WallpaperDownloadCallback;

import java.io.File;

public class WallpaperSetter {    // 单例模式
    /**
     * The only state the class keeps; all other data travels through method arguments and
     * callbacks.
     */
    public static WallpaperSetter sInstance;

    /**
     * Passed as the type argument to both download paths by applyWallpaper and
     * applyWallpaperAsync.
     */
    public static final Integer WALLPAPER_FLAG = 2;

    /**
     * The outer null check skips locking once the instance exists, and the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static WallpaperSetter getInstance() {
        if (sInstance == null) {
            synchronized (WallpaperSetter.class) {
                if (sInstance == null) {
                    sInstance = new WallpaperSetter();
                }
            }
        }
        return sInstance;
    }

    // 通知图库扫描新下载的文件
    private void scanMediaFile(File file) {
        Intent scanIntent = new Intent();
        // The media scanner broadcast makes the system index the new file so gallery apps can list
        // it.
        scanIntent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(file));
        Utils.getApp().sendBroadcast(scanIntent);
    }

    // 保存语音设置
    private void saveVoiceSettings(boolean hasAudio, int flag) {
        // Stored voice values are inverted: flag 3 with hasAudio true writes false to both voice
        // keys, flag 1 also clears WALLPAPER_RESTORE_DEFAULT, and any other flag writes nothing.
        if (flag == 1)
            KvStore.INSTANCE.putBoolean("WALLPAPER_RESTORE_DEFAULT", false);

        if (flag == 2 || flag == 3)
            KvStore.INSTANCE.putBoolean("WALLPAPER_LOCKSCREEN_VOICE", !hasAudio);

        if (flag == 1 || flag == 3)
            KvStore.INSTANCE.putBoolean("WALLPAPER_VOICE", !hasAudio);
    }

    // 开始下载视频壁纸
    private void startDownload(WallPaperSourceBean.RecordsBean sourceData, WallpaperDownloadCallback downloadCallback, boolean showToast, int type, String encodedUrl) {
        // Whatever file the downloader reports, null included, is passed on unchanged to
        // handleDownloadedConverted.
        FileDownloader.download(sourceData.getSourceUrl(), MediaPathUtil.getVideoPath(encodedUrl), destinationFile -> {
            handleDownloadedConverted(sourceData, downloadCallback, showToast, destinationFile);
        });
    }

    /**
     * A null file means the download failed: the warning toast is shown and downloadCallback
     * receives onFailure.
     */
    private void handleDownloadedConverted(WallPaperSourceBean.RecordsBean sourceData, WallpaperDownloadCallback downloadCallback, boolean showToast, File destinationFile) {
        if (destinationFile != null) {
            // onSuccess receives this JsonConverter copy rather than the caller's sourceData
            // object.
            WallPaperSourceBean.RecordsBean record = JsonConverter.convert(sourceData, WallPaperSourceBean.RecordsBean.class);
            String downloadLog = "下载到= " + destinationFile.getAbsolutePath();

            if (downloadCallback != null) {
                ThreadHelper.runOnMain(() -> {
                    downloadCallback.onSuccess(record, destinationFile);
                });
            }
            if (showToast) {
                ThreadHelper.runOnMain(() -> ToastHelper.showSuccess("下载成功"));
            }
            // 通知图库扫描新文件
            scanMediaFile(destinationFile);
        } else {
            if (showToast) {
                ThreadHelper.runOnMain(() -> ToastHelper.showWarning("下载失败"));
            }
            if (downloadCallback != null) {
                ThreadHelper.runOnMain(() -> {
                    downloadCallback.onFailure();
                });
            }
        }
    }

    // 下载视频壁纸(包含写存储权限处理)
    public void downloadWithPermission(WallPaperSourceBean.RecordsBean sourceData, WallpaperDownloadCallback downloadCallback, boolean showToast, int type) {
        // Returns without any toast or callback when the data is null. A URL that is empty or does
        // not start with "http" gives onFailure.
        if (sourceData == null) return;
        if (TextUtils.isEmpty(sourceData.getSourceUrl()) || (!sourceData.getSourceUrl().startsWith("https") && !sourceData.getSourceUrl().startsWith("http"))) {
            if (downloadCallback != null) downloadCallback.onFailure();
            return;
        }

        if (showToast)
            ToastHelper.showLoading("下载中...");

        // The encoded form only names the destination file; the download itself still uses the raw
        // URL.
        final String encodedUrl = NetBusHelper.encode(sourceData.getSourceUrl());

        // The download starts at once if permission is already granted; otherwise it starts only
        // from onGranted, while a denial shows a warning and fails through the callback. Any
        // loading toast has already been shown either way.
        if (PermissionUtils.isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
              startDownload( sourceData,  downloadCallback,  showToast,  type, encodedUrl);
        } else {
            PermissionUtils permission = PermissionUtils.permission("STORAGE");
            permission.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    startDownload( sourceData,  downloadCallback, showToast, type, encodedUrl);
                }

                @Override
                public void onDenied() {
                    ToastHelper.showWarning("未获得存储权限");
                    if (downloadCallback != null) {
                        ThreadHelper.runOnMain(() -> {
                            downloadCallback.onFailure();
                        });
                    }
                }
            });
            permission.request();
        }
    }

    // 应用壁纸(包含权限处理)
    public void applyWallpaper(Activity activity, WallPaperSourceBean.RecordsBean wallpaper, boolean enableVoice, int type, WallpaperDownloadCallback callback, boolean isDownload,int subType) {
        // subType is used both as the saveVoiceSettings flag and as the applyLiveWallpaper flag.
        // Request code 1000 identifies the chooser result. The activity must implement
        // ContextCallback, or applyLiveWallpaper throws.
        if (isDownload) {
            ToastHelper.showLoading("设置中...");
        }
        if (type == 2) { // 直接使用原地址，不下载
            saveVoiceSettings(enableVoice, subType);
            LiveWallpaperHelper.applyLiveWallpaper(wallpaper.getSourceUrl(), enableVoice, activity, 1000, new LiveWallpaperHelper.ErrorListener() {
                @Override
                public void onError(String message) {
                    ToastHelper.showWarning(message);
                }
            }, subType);

            // Success is queued as soon as applyLiveWallpaper returns, before any chooser result
            // arrives, with a null file because nothing was saved.
            if (callback != null) {
                ThreadHelper.runOnMain(() -> {
                    callback.onSuccess(wallpaper, null);//未保存到本地
                });
            }
        } else {
            // The dialog is shown only when no loading toast was shown and the activity is still
            // alive; showToast false keeps the download toasts silent.
            if (!isDownload && !activity.isFinishing()) {
                LoadingDialogHelper.showLoading(activity);
            }

            downloadWithPermission(wallpaper, new WallpaperDownloadCallback() {
                @Override
                public void onSuccess(WallPaperSourceBean.RecordsBean sourceData, File destinationFile) {
                    saveVoiceSettings(enableVoice, subType);
                    // The local file's absolute path replaces the remote URL as the wallpaper
                    // source.
                    LiveWallpaperHelper.applyLiveWallpaper(destinationFile.getAbsolutePath(), enableVoice, activity, 1000, new LiveWallpaperHelper.ErrorListener() {
                        @Override
                        public void onError(String message) {
                            ToastHelper.showWarning(message);
                        }
                    }, subType);

                    if (callback != null) {
                        ThreadHelper.runOnMain(() -> {
                            callback.onSuccess(sourceData, destinationFile);//保存到本地
                        });
                    }
                }

                @Override
                public void onFailure() {
                    ToastHelper.showWarning("设置失败");
                    if (callback != null) {
                        ThreadHelper.runOnMain(() -> {
                            callback.onFailure();
                        });
                    }
                    // On failure the user sees a warning, the callback fails and the loading
                    // dialog is released.
                    LoadingDialogHelper.dismissLoading();
                }
            }, false,WALLPAPER_FLAG);
        }
    }

    // 异步设置壁纸(包含权限处理)
    public void applyWallpaperAsync(Activity activity, WallPaperSourceBean.RecordsBean wallpaper, int type, WallpaperDownloadCallback callback, boolean isDownload, int subType) {
        // Unlike applyWallpaper, this writes no voice settings and only clears
        // WALLPAPER_RESTORE_DEFAULT.
        if (isDownload) {
            ToastHelper.showLoading("设置中...");
        }

        if (type == 2) { // 直接使用原地址，不下载
            KvStore.INSTANCE.putBoolean("WALLPAPER_RESTORE_DEFAULT", false);
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                // Runs on AsyncTask's shared pool off the caller's thread. If setting from the
                // path returns false, pickWallpaperImage is tried with request code 1002 on that
                // same pool thread.
                if (!WallpaperHelper.setWallpaperFromPath(wallpaper.getSourceUrl(), subType, (ContextCallback) activity)) {
                    WallpaperHelper.pickWallpaperImage(wallpaper.getSourceUrl(), activity, 1002);
                }
            });

            if (callback != null) {
                ThreadHelper.runOnMain(() -> {
                    callback.onSuccess(wallpaper, null);//未保存到本地
                });
            }
        } else {
            if (!isDownload && !activity.isFinishing()) {
                LoadingDialogHelper.showLoading(activity);
            }

            downloadWithPermissionAlt(wallpaper, new WallpaperDownloadCallback() {
                @Override
                public void onSuccess(WallPaperSourceBean.RecordsBean sourceData, File destinationFile) {
                    KvStore.INSTANCE.putBoolean("WALLPAPER_RESTORE_DEFAULT", false);
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                        // Queued before setting the wallpaper; LoadingDialogHelper ignores it when
                        // a dialog from the earlier showLoading is still held.
                        ThreadHelper.runOnMain(() -> {
                            if (!activity.isFinishing()) {
                                LoadingDialogHelper.showLoading(activity);
                            }
                        });
                        if (!WallpaperHelper.setWallpaperFromPath(destinationFile.getAbsolutePath(), subType, (ContextCallback) activity)) {
                            WallpaperHelper.pickWallpaperImage(destinationFile.getAbsolutePath(), activity, 1002);
                        }
                    });

                    // Queued right after the task is submitted, so the callback can run before the
                    // wallpaper is set.
                    if (callback != null) {
                        ThreadHelper.runOnMain(() -> {
                            callback.onSuccess(sourceData, destinationFile);//保存到本地
                        });
                    }

                    WallPaperSourceBean.RecordsBean newData = JsonConverter.convert(sourceData, WallPaperSourceBean.RecordsBean.class);
                    newData.setSourceUrl(destinationFile.getAbsolutePath());
                }

                @Override
                public void onFailure() {
                    if (callback != null) {
                        ThreadHelper.runOnMain(() -> {
                            callback.onFailure();
                        });
                    }
                    LoadingDialogHelper.dismissLoading();
                }
            }, false,WALLPAPER_FLAG);
        }
    }

    // 下载图片壁纸(包含写存储权限处理)
    public void downloadWithPermissionAlt(WallPaperSourceBean.RecordsBean wallpaperData, WallpaperDownloadCallback callback, boolean showToast, int type) {
        if (wallpaperData == null) return;
        // Uses the same URL and permission rules as downloadWithPermission but goes to
        // startDownloadAlt.
        if (TextUtils.isEmpty(wallpaperData.getSourceUrl()) || (!wallpaperData.getSourceUrl().startsWith("https") && !wallpaperData.getSourceUrl().startsWith("http"))) {
            if (callback != null) callback.onFailure();
            return;
        }

        // Toasts appear only when showToast is true.
        if (showToast) ToastHelper.showLoading("下载中");

        final String encodedUrl = NetBusHelper.encode(wallpaperData.getSourceUrl());

        if (PermissionUtils.isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startDownloadAlt(wallpaperData, callback, showToast,type, encodedUrl);

        } else {
            PermissionUtils permission = PermissionUtils.permission("STORAGE");
            permission.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    startDownloadAlt(wallpaperData, callback, showToast,type, encodedUrl);
                }

                @Override
                public void onDenied() {
                    ToastHelper.showWarning("未获得存储权限");
                    if (callback != null) {
                        ThreadHelper.runOnMain(() -> {
                            callback.onFailure();
                        });
                    }
                }
            });
            permission.request();
        }
    }

    // 开始下载图片壁纸
    private void startDownloadAlt(WallPaperSourceBean.RecordsBean wallpaperData, WallpaperDownloadCallback callback, boolean showToast, int type, String encodedUrl) {
        // Uses downloadSafe and a path from MediaPathUtil.getWallpaperPath instead of the video
        // variants.
        FileDownloader.downloadSafe(wallpaperData.getSourceUrl(), MediaPathUtil.getWallpaperPath(encodedUrl), destinationFile -> {
            handleDownloadedRaw(wallpaperData, callback, showToast, destinationFile);
        });
    }

    private void handleDownloadedRaw(WallPaperSourceBean.RecordsBean wallpaperData, WallpaperDownloadCallback callback, boolean showToast, File destinationFile) {
        if (destinationFile != null) {
            WallPaperSourceBean.RecordsBean record = JsonConverter.convert(wallpaperData, WallPaperSourceBean.RecordsBean.class);
            String downloadLog = "下载到= " + destinationFile.getAbsolutePath();

            if (callback != null) {
                ThreadHelper.runOnMain(() -> {
                    // Unlike handleDownloadedConverted, this passes the caller's original
                    // wallpaperData to onSuccess, not the converted record.
                    callback.onSuccess(wallpaperData, destinationFile);
                });
            }
            if (showToast) {
                ThreadHelper.runOnMain(() -> ToastHelper.showSuccess("下载成功"));
            }
            // 通知图库扫描新文件
            scanMediaFile(destinationFile);
        } else {
            if (showToast) {
                ThreadHelper.runOnMain(() -> ToastHelper.showWarning("下载失败"));
            }
            if (callback != null) {
                ThreadHelper.runOnMain(() -> {
                    callback.onFailure();
                });
            }
        }
    }

}
