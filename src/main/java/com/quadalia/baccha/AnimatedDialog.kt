package com.quadalia.baccha

import android.app.Dialog
import android.content.Context
import android.os.Bundle

/** A dialog that shows getLayoutId() and lets the subclass fill it in initContent. */
abstract class AnimatedDialog(context: Context) : Dialog(context) {

    abstract fun getLayoutId(): Int

    abstract fun initContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(android.R.style.Animation_Dialog)
        setContentView(getLayoutId())
        initContent()
    }

    fun closeDialog() {
        dismiss()
    }
}
