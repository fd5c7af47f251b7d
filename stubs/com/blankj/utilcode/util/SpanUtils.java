// Stand-in for blankj utilcode's SpanUtils: appends text and sets a click span on the last appended part.
package com.blankj.utilcode.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

public final class SpanUtils {
    private final TextView view;
    private final SpannableStringBuilder sb = new SpannableStringBuilder();
    private int start;

    private SpanUtils(TextView view) {
        this.view = view;
    }

    public static SpanUtils with(TextView view) {
        return new SpanUtils(view);
    }

    public SpanUtils append(CharSequence text) {
        start = sb.length();
        sb.append(text);
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan span) {
        sb.setSpan(span, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (view != null) view.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public SpannableStringBuilder create() {
        // Only returns the text, whereas blankj's create() also sets it on the TextView given to
        // with.
        return sb;
    }
}
