/*
 * Draws a translucent filled circle centred in the view, with its diameter set by the view's
 * shorter side.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ClickView extends View {
    private Paint paint;

    public ClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        // The leading 99 byte is alpha, so the circle is partly see-through.
        paint.setColor(Color.parseColor("#99FF86D4"));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        // The radius is half the shorter side: a 200x120 view gives 60, so the circle spans the
        // full height.
        int radius = w < h ? w / 2 : h / 2;

        canvas.drawCircle(w / 2, h / 2, radius, paint);
    }
}
