/*
 * An abstract consent dialog that subclasses fill in with header text, a link color and formatted
 * detail text. initContent wires the agree and decline buttons, and each one closes the dialog and
 * then reports the choice to the listener registered through setResultListener. Agreeing also
 * stores a true flag in private shared preferences before the listener runs. The two open methods
 * launch WebActivity with a configured document URL under a shared extra key.
 */
package com.quadalia.baccha

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cyvevik.net.AppConfig

abstract class ConsentDialog(context: Context) : AnimatedDialog(context) {

    /**
     * Holds at most one callback, and a later setResultListener call replaces it. If none is set,
     * the buttons only close the dialog.
     */
    private var resultListener: ((Boolean) -> Unit)? = null

    abstract fun getHeaderText(): String

    abstract fun getLinkColor(): Int

    abstract fun formatDetail(textView: TextView, linkColor: Int): CharSequence

    override fun initContent() {
        // Back presses and outside taps can't dismiss it, so it only closes through one of the
        // buttons.
        setCancelable(false)

        val agreeButton = findViewById<View>(R.id.btn_agree)
        agreeButton?.setOnClickListener {
            closeDialog()
            // The flag is written before the listener is invoked, so the callback runs after
            // consent has been recorded.
            context.getSharedPreferences(
                CipherUtil.decrypt(""),
                Context.MODE_PRIVATE
            )
                .edit()
                .putBoolean(CipherUtil.decrypt(""), true)
                .apply()
            resultListener?.invoke(true)
        }

        val declineButton = findViewById<View>(R.id.btn_decline)
        declineButton?.setOnClickListener {
            closeDialog()
            resultListener?.invoke(false)
        }

        val header = findViewById<TextView>(R.id.txt_popup_header)
        header?.text = getHeaderText()

        val description = findViewById<TextView>(R.id.txt_body_desc)
        if (description != null) {
            // formatDetail receives the view itself along with the color, so a subclass can adjust
            // the view as well as build its text.
            description.text = formatDetail(description, getLinkColor())
        }
    }

    fun openTermsOfService() {
        val intent = Intent(context, WebActivity::class.java).apply {
            putExtra(CipherUtil.decrypt("REZU"), AppConfig.docUrl1)
        }
        context.startActivity(intent)
    }

    fun openPrivacyPolicy() {
        val intent = Intent(context, WebActivity::class.java).apply {
            putExtra(CipherUtil.decrypt("REZU"), AppConfig.docUrl2)
        }
        context.startActivity(intent)
    }

    fun setResultListener(listener: (Boolean) -> Unit) {
        resultListener = listener
    }
}
