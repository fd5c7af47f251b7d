/*
 * Walks the user through turning on special permissions by opening a settings screen plus a guide
 * activity and remembering the item in pendingItem. guidePermission later consumes that item: it
 * either records a stat or shows a yes/no dialog whose buttons store the answer in preferences,
 * update the matching list item and adapter, and clear pendingItem. handlePermissions picks which
 * item to open, and countDisabledPermissions re-checks every item and refreshes the adapter. One
 * of the open methods must run before guidePermission does anything.
 */
package app.permission;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.model.PermissionItem;
import com.test.rommatch.util.AppContext;
import com.test.rommatch.util.StatTracker;

import java.util.ArrayList;

import app.accessibility.action.RomPermissionUtils;
import com.calvoro.wall.RomUtils;
import app.progress.overlay.PreferenceStore;

public class PermissionGuideHelper {
    /**
     * Read from the fragment once, so the fragment must be attached when the helper is built; the
     * dialog and every status check use this value.
     */
    private Activity activity;
    /**
     * Set by openPermissionPage and requestPermissionPage and cleared by either dialog button;
     * guidePermission does nothing while it is null.
     */
    private PermissionItem pendingItem;
    private RecyclerView.Adapter adapter;
    private Fragment fragment;
    /**
     * Run by countDisabledPermissions when nothing is left disabled; onEnabledClick runs its own
     * callback parameter instead of this field.
     */
    private Runnable callback;

    public PermissionGuideHelper(RecyclerView.Adapter adapter, Fragment fragment, Runnable callback) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.callback = callback;
        activity = fragment.getActivity();
    }

    private void onDisabledClick(DialogInterface dialog, int which) {
        // 未开启
        if (pendingItem == null) {
            return;
        }
        // Stores false for the type, then records the item's current state, which this path leaves
        // unchanged.
        setPermissionState(pendingItem.getType(), false);
        StatTracker.record(pendingItem.getType(), pendingItem.getState() == 1);
        pendingItem = null;
        dialog.dismiss();
    }

    /**
     * Targets the vendor permission-manager component with this package name as an extra; if
     * starting it throws, general settings opens instead.
     */
    private void openHuaweiSettings() {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
            intent.setComponent(comp);
            intent.putExtra("packageName", AppContext.getInstance().getContext().getPackageName());
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.startActivity(AppContext.getInstance().getSettingsIntent());
        }
    }

    /**
     * Only types 31, 3, 1, 32 and 100 have a preference key; any other type writes nothing.
     */
    public static void setPermissionState(int type, boolean isEnabled) {
        switch (type) {
            case 31:
                PreferenceStore.getInstance(AppContext.getInstance().getContext()).putBoolean("write_system_setting", isEnabled);
                return;
            case 3:
                PreferenceStore.getInstance(AppContext.getInstance().getContext()).putBoolean("cm_permission_auto_start", isEnabled);
                return;
            case 1:
                PreferenceStore.getInstance(AppContext.getInstance().getContext()).putBoolean("float_window_permission", isEnabled);
                return;
            case 32:
                PreferenceStore.getInstance(AppContext.getInstance().getContext()).putBoolean("screen_lock_display", isEnabled);
                return;
            case 100:
                PreferenceStore.getInstance(AppContext.getInstance().getContext()).putBoolean("start_bg_activity", isEnabled);
                return;
            default:
                return;
        }
    }

    private void onEnabledClick(ArrayList<PermissionItem> list, Runnable callback, DialogInterface dialog, int which) {
        if (pendingItem == null) {
            return;
        }
        setPermissionState(pendingItem.getType(), true);
        // Sets the first list item with the pending type to state 1 and refreshes the adapter; a
        // type outside 1, 3, 100, 32 and 31 changes no item.
        if (pendingItem.getType() == 1) {
            for (PermissionItem item : list) {
                if (item.getType() == 1) {
                    item.setState(1);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (pendingItem.getType() == 3) {
            for (PermissionItem item : list) {
                if (item.getType() == 3) {
                    item.setState(1);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (pendingItem.getType() == 100) {
            for (PermissionItem item : list) {
                if (item.getType() == 100) {
                    item.setState(1);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (pendingItem.getType() == 32) {
            for (PermissionItem item : list) {
                if (item.getType() == 32) {
                    item.setState(1);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (pendingItem.getType() == 31) {
            for (PermissionItem item : list) {
                if (item.getType() == 31) {
                    item.setState(1);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        // If pendingItem is the same object as the list entry just updated, it already reads 1
        // here, so the stat records true.
        StatTracker.record(pendingItem.getType(), pendingItem.getState() == 1);

        pendingItem = null;
        callback.run();
    }

    private void showConfirmDialog(ArrayList<PermissionItem> list, Runnable callback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // pendingItem is read now and must be non-null; guidePermission checks that before
        // calling.
        builder.setMessage("是否已开启【" + AppContext.getPermissionLabel(pendingItem.getType()) + "】权限？");
        builder.setPositiveButton("已经开启", (dialog, which) -> onEnabledClick(list, callback, dialog, which));
        builder.setNegativeButton("未开启", (dialog, which) -> onDisabledClick(dialog, which));
        builder.show();
    }

    public void openPermissionPage(PermissionItem item) {
        AppContext.setGuideShowing(true);
        pendingItem = item;
        Intent permissionIntent = AppContext.getInstance().getPermissionIntent(item.getType());
        // A type intent that throws on start falls back to general settings; with no type intent,
        // RomUtils.isEmui() picks the vendor manager, otherwise general settings.
        if (permissionIntent != null) {
            try {
                fragment.startActivity(permissionIntent);
            } catch (Exception e) {
                fragment.startActivity(AppContext.getInstance().getSettingsIntent());
            }
        } else {
            if (RomUtils.isEmui()) {
                openHuaweiSettings();
            } else {
                fragment.startActivity(AppContext.getInstance().getSettingsIntent());
            }
        }

        // The guide activity launches after the settings screen in every branch, fallbacks
        // included.
        PermissionGuideActivity.launch(item.getType(), fragment.getActivity());
    }

    public void requestPermissionPage(PermissionItem item) {
        AppContext.setGuideShowing(true);
        // Unlike openPermissionPage, an item already at state 1 opens nothing, though the guide
        // flag above is still set.
        if (item.getState() != 1) {
            pendingItem = item;
            Intent permissionIntent = AppContext.getInstance().getPermissionIntent(item.getType());
            if (permissionIntent != null) {
                try {
                    fragment.startActivity(permissionIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment.startActivity(AppContext.getInstance().getSettingsIntent());
                }
            } else {
                if (RomUtils.isEmui()) {
                    openHuaweiSettings();
                } else {
                    fragment.startActivity(AppContext.getInstance().getSettingsIntent());
                }
            }
            PermissionGuideActivity.launch(item.getType(), fragment.getActivity());
        }
    }

    public void guidePermission(ArrayList<PermissionItem> list, Runnable callback) {
        if (pendingItem != null) {
            // Mode 2 check; a result of 3 only records the stat and leaves pendingItem as is,
            // while any other result asks the user through the dialog.
            int state = RomPermissionUtils.checkPermissionStatus(activity, pendingItem.getType(), 2);
            if (state == 3) {
                StatTracker.record(pendingItem.getType(), pendingItem.getState() == 1);
            } else {
                showConfirmDialog(list, callback);
            }
        }
    }

    public boolean handlePermissions(ArrayList<PermissionItem> list) {
        if (list == null) {
            return false;
        }
        for (PermissionItem item : list) {
            boolean handled = true;
            // A single-item list opens that item whatever its state; otherwise the first item not
            // at state 1 is requested, e.g. states [1, 3, 1] open the second and return true.
            if (list.size() == 1) {
                openPermissionPage(item);
            } else if (item.getState() != 1) {
                requestPermissionPage(item);
            } else {
                handled = false;
            }
            if (handled) {
                return true;
            }
        }
        // Reached for an empty list or when every item of a longer list is at state 1.
        return false;
    }

    public int countDisabledPermissions(ArrayList<PermissionItem> list) {
        int count = 0;
        for (PermissionItem item : list) {
            // 检测结果为 3 时标记为已开启(1)，否则标记为 3 并计数
            if (RomPermissionUtils.checkPermissionStatus(activity, item.getType(), 1) == 3) {
                item.setState(1);
            } else {
                count += 1;
                item.setState(3);
            }
        }
        // With nothing disabled the constructor's callback runs before the adapter refresh; three
        // items where only the second does not check as 3 give count 1 and skip it.
        if (count == 0) {
            callback.run();
        }
        adapter.notifyDataSetChanged();
        return count;
    }

}
