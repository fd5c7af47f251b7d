/*
 * Shows a non-cancellable dialog at the top of the screen asking for storage access. Tapping
 * confirm hides the dialog card and the close button, shows the text view and requests
 * WRITE_EXTERNAL_STORAGE through PermissionUtils. The dialog closes on denial, and on grant it
 * calls the listener first and then closes. The close button dismisses the dialog without
 * requesting anything.
 */
package com.velratix.oubin.web.js

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.PermissionUtils
import com.velratix.kwy.web.R

/**
 * 申请存储权限的dialog
 */
class ScanTwoPermissionDialog(context: Context, private val listener: OnPermissionConfirmListener?) :
    AppCompatDialog(context) {

    /**
     * Called only after the permission is granted; with a null listener the dialog simply closes.
     */
    interface OnPermissionConfirmListener {
        fun onPermissionConfirm()
    }

    /**
     * Called from onCreate after setContentView. It sets full width, content height, top placement
     * and a transparent background so only the layout's own shape shows. Back presses and outside
     * taps are ignored, which leaves the two buttons as the only ways out.
     */
    private fun setWindowSize() {
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        val window = window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT//可根据需要调整
        params?.gravity = Gravity.TOP //设置dialog的位置在屏幕顶部
        window?.attributes = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.dialog_scan_two_permission, null)
        setContentView(contentView)

        setWindowSize()

        var tvText = findViewById<TextView>(R.id.tv_text)
        var clDialog = findViewById<ConstraintLayout>(R.id.cl_dialog)
        var ivClose = findViewById<ImageView>(R.id.iv_dialog_close)

        contentView.findViewById<TextView>(R.id.tv_permission_confirm).setOnClickListener {
            // While the system permission prompt is open, only tv_text stays visible in the
            // dialog.
            tvText?.visibility = View.VISIBLE
            clDialog?.visibility = View.GONE
            ivClose?.visibility = View.GONE
            var permissionUtils = PermissionUtils.permission(
                WRITE_EXTERNAL_STORAGE,
            )
            permissionUtils.callback(object :
                PermissionUtils.SimpleCallback {

                override fun onDenied() {
                    dismiss()
                }

                override fun onGranted() {
                    listener?.onPermissionConfirm()
                    dismiss()
                }
            })

            permissionUtils.request()
        }

        contentView.findViewById<ImageView>(R.id.iv_dialog_close)
            .setOnClickListener {
                dismiss()
            }
    }


    override fun show() {
        super.show()

    }
}
