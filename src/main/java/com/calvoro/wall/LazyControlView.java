package com.calvoro.wall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The control area of a wallpaper preview (ControlViewBinding's controlView).
 */
public class LazyControlView extends FrameLayout {
    public LazyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
