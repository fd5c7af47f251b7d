/*
 * A base dialog fragment that inflates a view binding in onCreateView, styles the dialog window
 * and sets cancel behaviour before returning the root, then calls initView and initData in that
 * order once the view exists. Subclasses supply the binding and both init steps, and can override
 * hooks for size, side padding and cancelability. Because binding is lateinit, it can only be read
 * from onCreateView onwards.
 */
package com.calvoro.wall

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingDialogFragment<VB : ViewBinding> : AppCompatDialogFragment() {
    protected lateinit var binding: VB

    protected open fun isDialogCancelable(): Boolean = true
    protected open fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
    protected open fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT
    protected open fun getHorizontalPadding(): Int =
        resources.getDimensionPixelOffset(R.dimen.base_dp_30)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be assigned first, because binding.root is returned below and initView
        // reads binding later in onViewCreated.
        binding = createBinding(inflater, container)
        // Both window and dialog steps go through the nullable dialog, so they do nothing when no
        // dialog exists.
        applyWindowParams()
        applyDialogOptions()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initData()
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun initData()

    open fun applyDialogOptions() {
        dialog?.setCancelable(isDialogCancelable())
        dialog?.setCanceledOnTouchOutside(isDialogCancelable())
        // Returning true consumes every back-key event, so back never closes the dialog even when
        // isDialogCancelable is true; touching outside still follows that hook.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            // 禁用返回键关闭弹窗
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    protected open fun applyWindowParams() {
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // With MATCH_PARENT width, this padding keeps the content base_dp_30 away from each
            // screen edge.
            window.decorView.setPadding(getHorizontalPadding(), 0, getHorizontalPadding(), 0)
            window.attributes = window.attributes.apply {
                gravity = Gravity.CENTER
                width = getDialogWidth()
                height = getDialogHeight()
            }
        }
    }
}
