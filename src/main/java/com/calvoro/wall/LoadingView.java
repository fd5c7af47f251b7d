/*
 * Custom FrameLayout that, when built from XML, inflates the loading_view layout and adds it to
 * itself.
 */
package com.calvoro.wall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class LoadingView extends FrameLayout {
    /**
     * Only the (Context, AttributeSet) constructor exists, so the view is meant to be inflated
     * from XML.
     */
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with a null parent drops the root's layout attributes, so addView gives it
        // FrameLayout's default MATCH_PARENT in both directions.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.loading_view, null));
        ImageView ivCircle = findViewById(R.id.iv_circle);
        ImageView ivDialer1 = findViewById(R.id.iv_dialer1);
        ImageView ivDialer2 = findViewById(R.id.iv_dialer2);
        TextView tvTitle = findViewById(R.id.tv_title);
    }
}
