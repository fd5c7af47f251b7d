/*
 * Permission setup screen with three toggles, for float window, lock screen display and background
 * popup, where a selected toggle stands for granted. Tapping an unselected toggle either sets a
 * pending flag and opens a system settings page, or, for lock screen, just flips and stores a
 * flag. onResume consumes the pending flags: after a trip to the background settings it shows a
 * confirm dialog whose callbacks check and store the grant; otherwise it re-reads every toggle
 * from the system or from KvStore. Back returns RESULT_OK only when the required permissions hold.
 */
package com.calvoro.wall;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.calvoro.wall.databinding.WxPermissionBinding;
import com.calvoro.wall.download.DownloadStateListener;

import app.accessibility.action.RomPermissionUtils;
import app.progress.overlay.AppSettingsLauncher;

import me.weishu.reflection.Reflection;

public class LazyWxShowPermissionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set when the float window request is launched and cleared on the next onResume, which
     * refreshes the float toggle from the system either way.
     */
    private boolean pendingFloatWindowGrant = false;
    /**
     * Set just before leaving for app settings; the next onResume shows the confirm dialog once
     * and clears it.
     */
    private boolean pendingBackgroundGrant = false;

    /**
     * Assigned in onCreate and used inside the dialog callback for Reflection.unseal and the
     * AppOps check.
     */
    private Context activityContext;

    private WxPermissionBinding binding;

    /**
     * Any exception from starting the guide is swallowed, so the delayed call from onClick cannot
     * throw on the main thread.
     */
    private void openPermissionGuideDialog() {
        try {
            PermissionGuideDialog.start(this);
        } catch (Exception e) {

        }
    }

    private void initViews() {
        // Only the lock screen row is hidden on Huawei; its toggle is still wired below.
        if (com.blankj.utilcode.util.RomUtils.isHuawei()) {
            binding.llLockScreen.setVisibility(View.GONE);
        }

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.tv.setText("是否开启锁屏显示权限");
        binding.tv2.setText("锁屏状态来电也能有效果");
        binding.cbFloatWindow.setOnClickListener(this);
        binding.cbLockscreen.setOnClickListener(this);


        binding.cbBackground.setOnClickListener(this);

        // Html.fromHtml with a flags argument exists only from API 24; both branches render the
        // same text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.tvAlert.setText(Html.fromHtml("提示：如果以上权限已全部开启，仍然无法正常使用充电视频，请在「手机系统设置」里找到<font color=\"#6762FF\">「后台弹出」</font>，找到<font color=\"#6762FF\">「来福充电宝」</font>，先关闭、再选择你想要的充电视频重新设置即可。", Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.tvAlert.setText(Html.fromHtml("提示：如果以上权限已全部开启，仍然无法正常使用充电视频，请在「手机系统设置」里找到<font color=\"#6762FF\">「后台弹出」</font>，找到<font color=\"#6762FF\">「来福充电宝」</font>，先关闭、再选择你想要的充电视频重新设置即可。"));
        }
    }

    /**
     * Without setResult the caller gets the default cancelled result. On Huawei only the float
     * window permission is required; otherwise background popup, the required permission and float
     * window must all hold.
     */
    @Override
    public void onBackPressed() {

        if (com.blankj.utilcode.util.RomUtils.isHuawei()) {
            if (RomPermissionUtils.hasFloatWindowPermission(LazyWxShowPermissionActivity.this)) {
                setResult(RESULT_OK);

            }
        } else if (RomPermissionUtils.isBackgroundPopupAllowed() && RomPermissionUtils.hasRequiredPermission(this) && RomPermissionUtils.hasFloatWindowPermission(this)) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // A selected toggle is never unset by a tap: tapping a granted permission only shows the
        // toast.
        if (v.getId() == R.id.cb_background) {
            if (binding.cbBackground.isSelected()) {
                showPermissionRequiredToast();
            } else {
                pendingBackgroundGrant = true;
                AppSettingsLauncher.openAppSettings(this, this.getPackageName(), true);
            }
        } else if (v.getId() == R.id.cb_float_window) {

            if (binding.cbFloatWindow.isSelected()) {
                showPermissionRequiredToast();
            } else {

                // Flag set before the request so onResume knows the user is returning from the
                // float window settings.
                pendingFloatWindowGrant = true;

                FloatWindowPermission.request(this, 30001);

                // Show the guide once the system settings screen is up
                ThreadHelper.runOnMainDelayed(() -> {

                    openPermissionGuideDialog();

                }, RomUtils.isMiui() ? 500 : 1500);

            }

        } else if (v.getId() == R.id.cb_lockscreen) {

            // The lock screen toggle does not query the system; it flips its own state and
            // persists it, and onResume reads that flag back.
            binding.cbLockscreen.setSelected(!binding.cbLockscreen.isSelected());
            if (binding.cbLockscreen.isSelected()) {
                KvStore.INSTANCE.putBoolean("PERMISSION_HAD_GRANTED_LOCKSCREEN", true);
            } else {
                KvStore.INSTANCE.putBoolean("PERMISSION_HAD_GRANTED_LOCKSCREEN", false);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        ARouter.getInstance().inject(this);
        // The binding must exist before initViews, which dereferences it.
        binding = WxPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from the background popup settings: ask the user whether it was enabled
        if (pendingBackgroundGrant) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setDialogTitle("您开启后台弹出权限了吗？");
            dialog.setCancelText("未开启");
            dialog.setConfirmText("已开启");
            dialog.setCallback(new DownloadStateListener() {
                @Override
                public void onStart() {
                    ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    // isBackgroundRestricted exists only from API 28, so below that the value
                    // stays true.
                    boolean backgroundRestricted = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        backgroundRestricted = activityManager.isBackgroundRestricted();
                    }

                    if (com.blankj.utilcode.util.RomUtils.isHuawei()) {
                        // When needsAppOpsCheck is true, Reflection.unseal runs before the AppOps
                        // query, and only MODE_ALLOWED selects and stores the grant; otherwise the
                        // user's answer is taken as granted without a check.
                        if (RomUtils.needsAppOpsCheck()) {
                            Reflection.unseal(activityContext);
                            int opsMode = AppOpsHelper.checkOpsForPackage(activityContext);
                            if (opsMode != AppOpsManager.MODE_ALLOWED) {
                                binding.cbBackground.setSelected(false);
                                ToastUtils.showShort("开启后台弹出权限失败，请重试");
                            } else {
                                binding.cbBackground.setSelected(true);
                                KvStore.INSTANCE.putBoolean("PERMISSION_HAD_GRANTED_BACKGROUND", true);
                            }
                        } else {
                            binding.cbBackground.setSelected(true);
                            KvStore.INSTANCE.putBoolean("PERMISSION_HAD_GRANTED_BACKGROUND", true);
                        }
                    } else {
                        if (RomPermissionUtils.isBackgroundPopupAllowed()) {
                            binding.cbBackground.setSelected(true);
                            KvStore.INSTANCE.putBoolean("PERMISSION_HAD_GRANTED_BACKGROUND", true);
                        }
                        // This check runs after the one above and decides the final state: the
                        // toggle ends selected only when backgroundRestricted is false, e.g. below
                        // API 28 it ends unselected even if the popup check passed.
                        if (!backgroundRestricted) {
                            binding.cbBackground.setSelected(true);
                            KvStore.INSTANCE.putBoolean("PERMISSION_HAD_GRANTED_BACKGROUND", true);
                        } else {
                            binding.cbBackground.setSelected(false);
                            ToastUtils.showShort("开启后台弹出权限失败，请重试");
                        }
                    }
                }

                @Override
                public void onFinish() {
                    binding.cbBackground.setSelected(false);
                    ToastHelper.showMessage("开启后台弹出权限失败，请重试");
                }
            });
            dialog.show();
            // Cleared right after show so the dialog appears once per trip to settings; the return
            // skips the refresh below on this pass, leaving the background toggle to the dialog
            // callbacks.
            pendingBackgroundGrant = false;

            return;
        }

        if (pendingFloatWindowGrant) {
            RomPermissionUtils.hasFloatWindowPermission(LazyWxShowPermissionActivity.this);
            pendingFloatWindowGrant = false;
        }

        // Runs on every other resume, so grants or revocations made outside the app show up when
        // the screen returns.
        binding.cbFloatWindow.setSelected(RomPermissionUtils.hasFloatWindowPermission(LazyWxShowPermissionActivity.this));
        binding.cbLockscreen.setSelected(KvStore.INSTANCE.getFlag("PERMISSION_HAD_GRANTED_LOCKSCREEN"));
        // On Huawei background popup is read from the stored flag written by the dialog, not queried
        // from the system.
        binding.cbBackground.setSelected(com.blankj.utilcode.util.RomUtils.isHuawei() ? KvStore.INSTANCE.getFlag("PERMISSION_HAD_GRANTED_BACKGROUND") : RomPermissionUtils.isBackgroundPopupAllowed());

    }

    /**
     * Shown when a toggle that is already granted is tapped.
     */
    public void showPermissionRequiredToast() {
        ToastHelper.showMessage("需要权限才能正常设置、使用来福充电宝");
    }
}
