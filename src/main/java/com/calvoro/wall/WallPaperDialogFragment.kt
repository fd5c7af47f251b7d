/*
 * A dialog where the user picks when a wallpaper record should apply: on connect, when full, on
 * unplug or when the battery is low. The choices are shown as a three-column grid. On save, the
 * record's JSON is written to InterProcessKvStore under one key for each selected status. Then the
 * permission state is checked, and either a success toast appears or LazyWxShowPermissionActivity
 * opens, after which the dialog dismisses. The record travels in the fragment arguments as JSON
 * and is decoded on first use.
 */
package com.calvoro.wall

import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.calvoro.wall.StatusAdapter
import com.calvoro.wall.databinding.CallSettingBinding
import app.accessibility.action.RomPermissionUtils
import jsonlib.util.convert.JsonUtils
import me.weishu.reflection.Reflection

class WallPaperDialogFragment() :
    BaseBindingDialogFragment<CallSettingBinding>(), View.OnClickListener {

    // The record goes in the arguments, so the fragment rebuilt with no arguments after the
    // activity is recreated still has it.
    constructor(recordBean: WallPaperSourceBean.RecordsBean) : this() {
        arguments = Bundle().apply { putString("record", JsonUtils.toJson(recordBean)) }
    }

    /**
     * The record is decoded once, on first access, from the JSON stored by the secondary
     * constructor.
     */
    val mRecordBean: WallPaperSourceBean.RecordsBean by lazy {
        JsonUtils.fromJson(arguments?.getString("record"), WallPaperSourceBean.RecordsBean::class.java)
    }

    /**
     * The ids match the branches in onSaveClick, and item 0 (connect) starts selected, so saving
     * without a tap stores the connect wallpaper.
     */
    var statuses = arrayListOf(
        StatusAdapter.StatusItem(0, "接入时", true),
        StatusAdapter.StatusItem(1, "充满时", false),
        StatusAdapter.StatusItem(2, "拔出时", false),
        StatusAdapter.StatusItem(3, "缺电时", false),
    )
        private set

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        //初始化RecyclerView的适配器
        binding.rvCharge.apply {
            // With three columns, the four statuses fill one full row and put one item on a second
            // row.
            layoutManager = GridLayoutManager(context, 3)

            val adapter = StatusAdapter(context)
            adapter.setData(statuses)
            // Selection state lives in the adapter's items; the save loop stores one key for each
            // item still selected, so several selections each get written.
            adapter.setOnItemClick {
                adapter.selectItem(it)
            }
            this.adapter = adapter
        }

        //初始化点击事件
        binding.tvSetting.setOnClickListener { view -> onSaveClick(view) }
    }

    private fun onSaveClick(view: View?) {
        //设置用户的选择
        for (status in statuses) {
            if (status.isSelected()) {
                // Every selected status stores the same record JSON; only the key differs.
                val recordStr = JsonUtils.toJson(mRecordBean)
                when (status.getId()) {
                    // Ids other than 0, 1 and 2 fall through to "wallPaperEmpty". A connect or
                    // disconnect choice arms PowerState for the next such launch.
                    0 -> InterProcessKvStore.put("wallPaperConnected", recordStr).also { PowerState.enabled = true }
                    1 -> InterProcessKvStore.put("wallPaperFull", recordStr)
                    2 -> InterProcessKvStore.put("wallPaperDisconnected", recordStr).also { PowerState.enabled = true }
                    else -> InterProcessKvStore.put("wallPaperEmpty", recordStr)
                }
            }
        }
        // The permission check runs before dismiss, while the fragment still has its context.
        openPermissionPage()
        dismiss()
    }

    private fun openPermissionPage() {
        // There are three paths: Huawei on Harmony, other Huawei, and all other ROMs. Each shows
        // the same toast when its checks pass and otherwise opens LazyWxShowPermissionActivity.
        if (com.blankj.utilcode.util.RomUtils.isHuawei()) {
            if (RomUtils.isHarmony()) {
                // Reflection.unseal runs before the app-ops check on this path.
                Reflection.unseal(context)
                // On Harmony, the app-op must be MODE_ALLOWED and accessibility must be on before
                // the toast shows.
                if (AppOpsHelper.checkOpsForPackage(context) == AppOpsManager.MODE_ALLOWED && RomPermissionUtils.isAccessibilityPermissionOn(
                        context
                    )
                ) {
                    ToastUtils.showLong("设置成功，若未弹出请到首页右上角-开启权限")
                    return
                }
                // A non-null local shadows the nullable context; if the fragment is detached, it
                // returns without opening anything.
                val context = context ?: return
                val intent = Intent(
                    context,
                    LazyWxShowPermissionActivity::class.java
                )
                context.startActivity(intent)
            } else {
                if (RomPermissionUtils.isAccessibilityPermissionOn(context)) {
                    ToastUtils.showLong("设置成功，若未弹出请到首页右上角-开启权限")
                    return
                }
                val context = context ?: return
                val intent = Intent(
                    context,
                    LazyWxShowPermissionActivity::class.java
                )
                context.startActivity(intent)
            }
        } else {
            //权限检测
            val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Below API 28 this stays true, so only isPopupAllowed can satisfy the first
            // condition.
            var restricted = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                restricted = activityManager.isBackgroundRestricted
            }
            // For example, on API 28 or later with no background restriction, the stored flag set
            // and accessibility on, the user sees the toast without needing popup permission.
            if ((RomPermissionUtils.isPopupAllowed() || !restricted) &&
                KvStore.getFlag("PERMISSION_HAD_GRANTED_LOCKSCREEN") &&
                RomPermissionUtils.isAccessibilityPermissionOn(context)
            ) {
                ToastUtils.showLong("设置成功，若未弹出请到首页右上角-开启权限")
                return
            }
            //检测到用户未赋予权限，则进入赋权页面
            val context = context ?: return
            val intent = Intent(
                context,
                LazyWxShowPermissionActivity::class.java
            )
            context.startActivity(intent)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CallSettingBinding {
        // It inflates without the container, so the root gets no parent layout params; size comes
        // from applyWindowParams instead.
        return CallSettingBinding.inflate(inflater)
    }

    override fun isDialogCancelable(): Boolean {
        return true
    }

    override fun onClick(v: View) {

    }

    /**
     * This repeats the base implementation: a transparent background, side padding, and a centred
     * window sized by the getDialogWidth and getDialogHeight hooks.
     */
    override fun applyWindowParams() {
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.decorView.setPadding(getHorizontalPadding(), 0, getHorizontalPadding(), 0)
            window.attributes = window.attributes.apply {
                gravity = Gravity.CENTER
                width = getDialogWidth()
                height = getDialogHeight()
            }
        }
    }
}
