/*
 * Stores live video wallpaper settings through LiveWallpaperPrefs and then either restarts
 * VideoWallpaperService or opens the system live wallpaper chooser for it. applyLiveWallpaper is
 * the entry point. Depending on its flag, it writes the pending path and audio setting, writes and
 * applies the current ones, or does both. Success goes to the activity's ContextCallback.onResult,
 * and a failure to start the chooser goes to ErrorListener. The static livePaths list drives
 * applyNextLiveWallpaper and shouldAutoChange, together with the stored index, change time and
 * interval.
 */
package com.calvoro.wall;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态壁纸基础规范
 */
public class LiveWallpaperHelper {
    /**
     * Shared by all callers; while it is empty, applyNextLiveWallpaper does nothing and
     * shouldAutoChange returns false.
     */
    private static List<String> livePaths = new ArrayList<>();
    public interface ErrorListener {
        void onError(String message);
    }
    // 辅助方法，用于保存动态壁纸设置
    private static void saveLiveSettings(String sourceUrl, boolean hasAudio, Activity activity, boolean shouldNotify) {
        // Writes only the pending keys, which setLiveWallpaper never touches; an exception thrown
        // by onResult is printed and not rethrown.
        LiveWallpaperPrefs.setPendingVideoPath(sourceUrl, activity);
        LiveWallpaperPrefs.setPendingVideoVoice(hasAudio, activity);
        
        if (shouldNotify) {
            try {
                ((ContextCallback) activity).onResult(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static int getVideoIndex(Context ctx) {
        return LiveWallpaperPrefs.getVideoIndex(ctx);
    }

    public static String getVideoPath(Context ctx) {
        return LiveWallpaperPrefs.getVideoPath(ctx);
    }

    public static boolean isVideoVoice(Context ctx) {
        return LiveWallpaperPrefs.isVideoVoice(ctx);
    }

    public static long getChangeInterval(Context ctx) {
        return LiveWallpaperPrefs.getChangeInterval(ctx);
    }

    // 应用视频壁纸
    public static void applyLiveWallpaper(String sourceUrl, boolean hasAudio, Activity activity, int requestCode, 
                                           ErrorListener errorListener, int flag) {
        // Checked before any preference is written, because both helpers below cast the activity
        // to ContextCallback.
        if (!(activity instanceof ContextCallback)) {
            throw new IllegalArgumentException("activity need to implements IWallpaper");
        }

        // Flag 1 applies the current path only, flag 2 stores the pending path and notifies at
        // once, and any other value such as 0 or 3 does both without the early notification.
        switch(flag) {
            case 1:
                // 仅应用壁纸
                setLiveWallpaper(sourceUrl, hasAudio, activity, requestCode, errorListener);
                break;
            case 2:
                // 仅保存设置
                saveLiveSettings(sourceUrl, hasAudio, activity, true);
                break;
            default:
                // 默认保存设置,不传递数据
                saveLiveSettings(sourceUrl, hasAudio, activity, false);
                setLiveWallpaper(sourceUrl, hasAudio, activity, requestCode, errorListener);
                break;
        }
    }
    
    // 辅助方法，用于设置动态壁纸
    private static void setLiveWallpaper(String sourceUrl, boolean hasAudio, Activity activity, int requestCode, 
                                          ErrorListener errorListener) {
        LiveWallpaperPrefs.setVideoPath(sourceUrl, activity);
        LiveWallpaperPrefs.setVideoVoice(hasAudio, activity);
        
        if (isLiveWallpaperActive(activity)) {
            // 如果是重启壁纸服务
            try {
                VideoWallpaperService.restart(activity);
                ((ContextCallback) activity).onResult(true);
                ToastUtils.showShort("设置成功");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // 如果是首次设置动态壁纸
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(activity, VideoWallpaperService.class));
            try {
                // Throws when no activity on the device handles the intent; RESULT_OK is then set
                // on the activity and errorListener, if given, gets the unsupported-device
                // message.
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
                activity.setResult(Activity.RESULT_OK);
                if (errorListener != null) {
                    errorListener.onError("您的机型不支持设置该壁纸");
                }
            }
        }
    }

    /**
     * 切换到下一个动态壁纸
     */
    public static void applyNextLiveWallpaper(int position, Context c) {
        if (livePaths == null || livePaths.isEmpty()) {
            return;
        }

        // Wraps the index into the list: with 3 paths, position 7 gives 7 % 3 = 1, and 1 is what
        // gets stored.
        position = position % livePaths.size();
        String nextVideoUrl = livePaths.get(position);
        
        LiveWallpaperPrefs.setVideoPath(nextVideoUrl, c);
        LiveWallpaperPrefs.setVideoIndex(position, c);
    }

    public static boolean isLiveWallpaperActive(Context c) {
        WallpaperManager wm = WallpaperManager.getInstance(c);
        if (wm == null) {
            return false;
        }
        WallpaperInfo info = wm.getWallpaperInfo();
        if (info == null) {
            return false;
        }

        // Both the service class name and the package must match, ignoring case, so another app's
        // service with the same class name does not count.
        return c != null && VideoWallpaperService.class.getName().equalsIgnoreCase(info.getServiceName()) && c.getPackageName().equalsIgnoreCase(info.getPackageName());
    }
    
    public static boolean shouldAutoChange(Context context) {
        if (!LiveWallpaperPrefs.isAutoChangeEnabled(context) || livePaths.isEmpty()) {
            return false;
        }
        
        long lastTime = LiveWallpaperPrefs.getLastChangeTime(context);
        long duration = LiveWallpaperPrefs.getChangeInterval(context);
        // Due once the whole interval has passed, boundary included: with a last change at
        // 1,000,000 ms and a 60,000 ms interval, it is due from 1,060,000 ms on.
        return (System.currentTimeMillis() - lastTime) >= duration;
    }
}
