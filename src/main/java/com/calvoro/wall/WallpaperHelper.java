/*
 * Static helpers that put an image file on the wallpaper. setWallpaperFromPath decodes the file,
 * center-crops it to the screen and sets it directly through WallpaperManager, reporting through
 * both the return value and the callback. cropAndSetWallpaper inserts the file into MediaStore and
 * launches the system crop-and-set screen; pickWallpaperImage sends the same content Uri to a
 * vendor gallery or theme screen on MIUI, EMUI, OPPO and vivo and falls back to
 * cropAndSetWallpaper elsewhere or on failure.
 */
package com.calvoro.wall;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;

public class WallpaperHelper {

    /**
     * which takes FLAG_LOCK, FLAG_SYSTEM, or any other value for both screens. callback must be
     * non-null, since getContext is called on it before any null check.
     */
    public static boolean setWallpaperFromPath(final String sourcePath, final int which, final ContextCallback callback) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(callback.getContext());
        // Returns false for MIUI lock screen requests without calling the callback.
        if (RomUtils.isMiui() && which == WallpaperManager.FLAG_LOCK) {
            return false;
        }

        if (wallpaperManager != null) {
            // decodeFile returns null for a missing or undecodable file, which reports false.
            Bitmap bitmap = BitmapFactory.decodeFile(sourcePath);

            if (bitmap == null) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return false;
            }

            try {
                // setBitmap with a which flag needs API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Bitmap croppedBitmap = ScreenUtils.centerCropBitmap(callback.getContext(), bitmap);

                    wallpaperManager.suggestDesiredDimensions(ScreenUtils.getScreenWidth(callback.getContext()),
                            ScreenUtils.getScreenHeight(callback.getContext()));
                    int wallpaperId;
                    // Any value other than FLAG_LOCK or FLAG_SYSTEM sets both screens, and wallpaperId holds
                    // the result of the system call only.
                    if (which == WallpaperManager.FLAG_LOCK || which == WallpaperManager.FLAG_SYSTEM) {

                        wallpaperId = wallpaperManager.setBitmap(croppedBitmap, null, true, which);
                    } else {
                        wallpaperId = wallpaperManager.setBitmap(croppedBitmap, null, true, WallpaperManager.FLAG_SYSTEM);

                        wallpaperManager.setBitmap(croppedBitmap, null, true, WallpaperManager.FLAG_LOCK);
                    }
                    //FLAG_LOCK 设置锁屏桌面壁纸
                    //FLAG_SYSTEM 设置桌面壁纸
                    if (callback != null) {
                        if (RomUtils.isVivo()) {
                            // setBitmap returns 0 when it fails; on vivo a 0 id is reported as
                            // failure, and in the both-screens case only the home screen id is
                            // checked.
                            if (wallpaperId == 0) {
                                callback.onResult(false);
                                return false;
                            }
                        }

                        callback.onResult(true);
                    }
                    return true;
                }

                // Below API 24 setBitmap sets only the home screen, and which is ignored.
                Bitmap croppedBitmap = ScreenUtils.centerCropBitmap(callback.getContext(), bitmap);

                int desiredWidth = ScreenUtils.getScreenWidth(callback.getContext());
                int desiredHeight = ScreenUtils.getScreenHeight(callback.getContext());
                wallpaperManager.suggestDesiredDimensions(desiredWidth, desiredHeight);
                wallpaperManager.setBitmap(croppedBitmap);

                if (callback != null) {
                    callback.onResult(true);
                }
                return true;
            } catch (IOException e) {

                // An IOException falls through to the false result below; other exceptions
                // propagate to the caller.
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onResult(false);
        }
        return false;
    }

    public static boolean cropAndSetWallpaper(final String sourcePath, final Activity activity, final int requestCode) {
        // The file is inserted into MediaStore so the system cropper gets a content Uri it can
        // read.
        Uri contentUri = MediaStoreHelper.insertOrUpdateImage(activity, sourcePath);

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
        if (wallpaperManager != null && contentUri != null) {
            try {
                // Exceptions from building or starting the intent, including a Uri the system
                // rejects, are caught and give false.
                Intent intent = wallpaperManager.getCropAndSetWallpaperIntent(contentUri);

                if (intent != null) {
                    activity.startActivityForResult(intent, requestCode);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean pickWallpaperImage(final String sourcePath, final Activity activity, final int requestCode) {
        int apiVersion = Build.VERSION.SDK_INT;
        // On fallback cropAndSetWallpaper inserts the same file again, so MediaStoreHelper sees it
        // twice.
        Uri contentUri = MediaStoreHelper.insertOrUpdateImage(activity, sourcePath);
        if (contentUri != null) {
            Intent intent = new Intent();

            if (RomUtils.isMiui()) { // 小米
                intent.setAction("miui.intent.action.START_WALLPAPER_DETAIL");
                intent.setComponent(new ComponentName("com.android.thememanager", "com.android.thememanager.activity.WallpaperDetailActivity"));
            } else if (RomUtils.isEmui()) { // 华为
                intent.setAction(Intent.ACTION_ATTACH_DATA);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent.setPackage("com.android.gallery3d");
                }
            } else if (RomUtils.isOppo() && apiVersion >= Build.VERSION_CODES.N) { // oppo
                intent.setAction(Intent.ACTION_ATTACH_DATA);
                intent.setPackage("com.coloros.gallery3d");
            } else if (RomUtils.isVivo()) { // vivo
                intent.setAction(Intent.ACTION_ATTACH_DATA);
                intent.setPackage("com.vivo.gallery");
            } else {
                // Any ROM not matched above goes straight to the system crop screen.
                return cropAndSetWallpaper(sourcePath, activity, requestCode);
            }


            intent.putExtra("mimeType", "image/*");
            intent.setDataAndType(contentUri, "image/*");

            try {
                // If the chooser cannot be started, control falls to the crop screen below.
                activity.startActivityForResult(Intent.createChooser(intent, "系统设置"), requestCode);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Also reached when contentUri is null, so cropAndSetWallpaper tries the insert once more.
        return cropAndSetWallpaper(sourcePath, activity, requestCode);
    }


}
