/*
 * Listens for charger connect, charger disconnect and battery-level broadcasts, and on selected
 * events opens a full-screen wallpaper page. register installs one receiver on the application
 * context. Each broadcast is handled 500 ms later on ThreadHelper's worker thread. A handled event
 * reads a wallpaper record stored as JSON under an event-specific key in InterProcessKvStore,
 * saves it as the page list in WallpaperPageStore, and starts LazyWallpaperActivity in a new task.
 * Charger events launch only while PowerState.enabled is true, and each launch clears that flag.
 */
package com.calvoro.wall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

import jsonlib.util.convert.JsonUtils;

public class PowerReceiver extends BroadcastReceiver {
    //充电器是否连接
    public static boolean charging;

    /**
     * registered keeps register from installing a second receiver; instance is the receiver later
     * handed to unregisterReceiver.
     */
    private static boolean registered;
    private static PowerReceiver instance;

    /**
     * Reused on every launch: it is cleared and refilled with one record before being saved.
     */
    List<WallPaperSourceBean.RecordsBean> wallpapers = new ArrayList<>();

    /**
     * The level of the last battery broadcast, -1 before the first.
     */
    private int lastPercent = -1;


    /**
     * The 500 ms delay moves all handling onto the worker thread; the task uses action and intent
     * but not context.
     */
    private void handleAction(final String action, final Intent intent, Context context) {
        ThreadHelper.runOnWorkerDelayed(new Runnable() {
            @Override
            public void run() {
                switch (action) {
                    case Intent.ACTION_POWER_CONNECTED:
                        // Because startWallpaper clears PowerState.enabled once it launches, a
                        // second connect does nothing until other code sets the flag again.
                        if (!PowerState.enabled) {
                            return;
                        } else {
                            startWallpaper("wallPaperConnected");

                        }
                        break;
                    case Intent.ACTION_POWER_DISCONNECTED:
                        if (!PowerState.enabled) {
                            return;
                        } else {
                            startWallpaper("wallPaperDisconnected");
                            break;
                        }
                        // Battery changes ignore PowerState.enabled and launch when the level
                        // reaches 100 percent or drops to 20 percent and below, once each time.
                        case Intent.ACTION_BATTERY_CHANGED:
                            // status defaults to -1 when the extra is absent, which matches
                            // neither charging nor full.
                            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                            // A missing plug extra defaults to -1, which is not 0 and therefore
                            // also counts as charging.
                            boolean isCharging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) != 0 || status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
                            boolean lastCharging = charging;
                            charging = isCharging;
                            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                            String batteryText;
                            // With a scale of 0, the percentage and threshold checks are skipped
                            // and lastPercent stays as it was.
                            if (scale != 0) {
                                // Float division, then truncation. For example, level 57 of scale
                                // 100 gives 57, while level 199 of scale 200 gives 99.5, truncated
                                // to 99. So 100 is reached only when level equals scale.
                                int percent = (int) ((float) level / scale * 100.0F);
                                batteryText = "当前电量为：" + percent;
                                if (percent == 100 && lastPercent != 100) {
                                    startWallpaper("wallPaperFull");

                                } else if (percent <= 20 && (lastPercent < 0 || lastPercent > 20)) {

                                    // A negative lastPercent means no earlier reading, so a first
                                    // broadcast at 20 or below also launches. After that, the
                                    // level must climb above 20 before another low-battery launch.
                                    startWallpaper("wallPaperEmpty");
                                }
                                // Saved after the checks, so the next broadcast compares against
                                // this reading.
                                lastPercent = percent;

                                batteryText = "当前状态：" + isCharging + "当前电量" + percent;
                            } else {
                                batteryText = "当前状态：" + isCharging + "当前电量" + 0;

                            }
                            break;

                }
            }
        }, 500);

    }

    /**
     * Reads the JSON stored under key in InterProcessKvStore. An empty or unparsable entry launches
     * nothing.
     */
    private void startWallpaper(String key) {
        wallpapers.clear();
        // Each event selects its own stored record through the key: wallPaperConnected,
        // wallPaperDisconnected, wallPaperFull or wallPaperEmpty.
        String json=InterProcessKvStore.get(key, "");
        if (TextUtils.isEmpty(json)){
            return;
        }
        WallPaperSourceBean.RecordsBean record = JsonUtils.fromJson(json, WallPaperSourceBean.RecordsBean.class);
        if (record == null) {
            return;

        }
        wallpapers.add(record);
        // Saved before startActivity, so the stored page list already holds this single record
        // when the activity starts.
        WallpaperPageStore.savePageList(wallpapers);
        // Cleared before launching, so later charger events stay quiet; battery-level launches
        // never read this flag.
        PowerState.enabled = false;
        Intent intent = new Intent(Utils.getApp(), LazyWallpaperActivity.class);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("listType", 2);
        intent.putExtra("wallpaperType", record.getType());
        intent.putExtra("pageType", 1);
        intent.putExtra("style", 1);
        intent.putExtra("showSettingAndBack", false);
        Utils.getApp().startActivity(intent);

    }

    /**
     * Registers once per process on Utils.getApp(), not on context. Exceptions are logged
     * and swallowed.
     */
    public static void register(Context context) {
        try {
            if (!registered) {
                registered = true;
                if (instance != null) {
                    PowerReceiver.unregister(context);
                }
                instance = new PowerReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_POWER_CONNECTED);
                filter.addAction(Intent.ACTION_BATTERY_CHANGED);
                filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
                Utils.getApp().registerReceiver(instance, filter);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Does nothing when not registered or when context is null. registered is cleared before
     * unregisterReceiver, so even if that call throws, the next register goes ahead and replaces
     * instance.
     */
    public static void unregister(Context context) {
        try {
            if (!registered) {
                return;
            }
            if (context != null) {
                registered = false;
                context.unregisterReceiver(instance);
                instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without an action are dropped because handleAction switches on the action
        // string, and a switch on null would throw.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        this.handleAction(intent.getAction(), intent, context);
    }
}
