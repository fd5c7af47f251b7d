package com.calvoro.wall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.test.rommatch.util.statusbar.StatusBarUtils;

/**
 * An empty view as tall as the system status bar, keeping a full-screen layout's top row below it.
 */
public class FakeStatusBar extends View {
    public FakeStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), StatusBarUtils.getStatusBarHeight(getResources()));
    }
}
