/*
 * Supplies the text for a consent dialog: a header made of a decrypted prefix plus the app name,
 * and a detail paragraph with two tappable links. The links call the inherited openTermsOfService
 * and openPrivacyPolicy. formatDetail joins plain segments and clickable spans in one
 * SpannableStringBuilder, tinted with the passed color.
 */
package com.quadalia.baccha.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.quadalia.baccha.CipherUtil
import com.quadalia.baccha.ConsentDialog
import com.quadalia.baccha.R

class AgreementSpan(context: Context) : ConsentDialog(context) {

    override fun getLayoutId(): Int = R.layout.item_r_conponpacket

    override fun getHeaderText(): String {
        return CipherUtil.decrypt("") + context.getString(R.string.app_name)
    }

    override fun formatDetail(view: TextView, color: Int): CharSequence {
        // Starts with a plain, non-clickable segment that places the app name between two
        // decrypted pieces.
        val builder: SpannableStringBuilder = SpanUtils.with(null)
            .append(CipherUtil.decrypt("") +
                    context.getString(R.string.app_name) +
                    CipherUtil.decrypt(""))
            .create()

        // Segments are appended in order, so the text reads: lead-in, first link, plain text,
        // second link, then two trailing plain pieces.
        builder
            .append(
                SpanUtils.with(view)
                    .append(CipherUtil.decrypt(""))
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            this@AgreementSpan.openTermsOfService()
                        }

                        // Paints the link in the given color and removes the default underline.
                        // The second link repeats the same styling.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = color
                            ds.isUnderlineText = false
                        }
                    })
                    .create()
            )
            .append(CipherUtil.decrypt(""))
            .append(
                SpanUtils.with(view)
                    .append(CipherUtil.decrypt(""))
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            this@AgreementSpan.openPrivacyPolicy()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = color
                            ds.isUnderlineText = false
                        }
                    })
                    .create()

            )
            .append(CipherUtil.decrypt(""))

        builder.append(CipherUtil.decrypt(""))
        return builder
    }

    /**
     * Color.parseColor throws IllegalArgumentException if the decrypted text is not a valid color
     * string.
     */
    override fun getLinkColor(): Int = Color.parseColor(CipherUtil.decrypt(""))
}
