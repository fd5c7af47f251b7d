/*
 * Clips a ConstraintLayout and all its children to a rounded rectangle with per-corner radii. The
 * radii come from the RoundImageView styleable attributes or from setCorners, setCusCorner or
 * setAutoCircle. onSizeChanged builds clipPath from them at the view's size, and draw composites
 * the children against that path. The setters only store values, so they take effect at the next
 * onSizeChanged.
 */
package com.calvoro.wall;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RoundConstraintLayout extends ConstraintLayout {
    float radius;        //圆角大小
    float topLeftRadius;      //左上角圆角大小
    float topRightRadius;   //右上角圆角大小
    float bottomLeftRadius; //左下角圆角大小
    float bottomRightRadius;//右下角圆角大小
    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint();
    /**
     * Radius pairs (x, y) in the order top-left, top-right, bottom-right, bottom-left, the order
     * Path.addRoundRect reads; onSizeChanged replaces it when autoCircle or customCorner is set.
     */
    private float[] cornerRadii;
    private boolean customCorner = false;//是否自定义四个角的大小,
    private boolean autoCircle = false;//是否自动成为圆
    //用于指定绘制区域
    private final RectF clipRect;
    private final Path clipPath;
    private int topLeftCorner;
    private int bottomRightCorner;
    private int topRightCorner;
    private int bottomLeftCorner;

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // Each corner defaults to imgRadius, and imgRadius to 0; with imgRadius 12dp and
        // imgTopLeftRadius 0, the top-left corner is square and the other three are rounded by
        // 12dp converted to pixels.
        radius = ta.getDimension(R.styleable.RoundImageView_imgRadius, 0);  //四个角的默认值
        topLeftRadius = ta.getDimension(R.styleable.RoundImageView_imgTopLeftRadius, radius);
        topRightRadius = ta.getDimension(R.styleable.RoundImageView_imgTopRightRadius, radius);
        bottomLeftRadius = ta.getDimension(R.styleable.RoundImageView_imgBottomLeftRadius, radius);
        bottomRightRadius = ta.getDimension(R.styleable.RoundImageView_imgBottomRightRadius, radius);
        ta.recycle();
        clipPath = new Path();
        clipRect = new RectF();
        cornerRadii = new float[]{
                topLeftRadius, topLeftRadius,     // 左上圆角
                topRightRadius, topRightRadius,    // 右上圆角
                bottomRightRadius, bottomRightRadius, // 右下圆角
                bottomLeftRadius, bottomLeftRadius   // 左下圆角
        };
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        maskPaint.setXfermode(xfermode);

        cornerPaint.setAntiAlias(true);
        cornerPaint.setDither(true);
        cornerPaint.setColor(Color.BLACK);

        topLeftCorner = bottomRightCorner = topRightCorner = bottomLeftCorner = 0;
    }

    @Override
    public void draw(Canvas canvas) {
        // The first layer receives the opaque black path. The second, saved with maskPaint's
        // SRC_IN mode, receives the children. The first restore blends that layer onto the path,
        // so only pixels inside the path keep their content. Both layers are bounded by clipRect,
        // which stays empty until the first size change.
        canvas.saveLayer(clipRect, cornerPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawPath(clipPath, cornerPaint); // 绘制圆角区域作为掩码
        canvas.saveLayer(clipRect, maskPaint, Canvas.ALL_SAVE_FLAG);
        // 以SRC_IN模式绘制子view，只保留圆角区域内的内容
        super.draw(canvas);
        canvas.restore();
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        clipRect.set(0, 0, w, h);
        // autoCircle takes precedence over customCorner; r is half the width by integer division
        // and ignores the height, so w = 101 gives 50 on every corner.
        if (autoCircle) {
            int r = w / 2;
            cornerRadii = new float[]{r, r, r, r, r, r, r, r};
        } else if (customCorner) {
            cornerRadii = new float[]{
                    topLeftCorner, topLeftCorner,     //左上角
                    topRightCorner, topRightCorner,    //右上角
                    bottomRightCorner, bottomRightCorner, //右下角
                    bottomLeftCorner, bottomLeftCorner, //左下角
            };
        }
        // Reached in all three cases; when neither flag is set, the radii read from XML in the
        // constructor are used unchanged.
        clipPath.addRoundRect(clipRect, cornerRadii, Path.Direction.CW);
    }

    /**
     * 设置圆角
     * 左上(lt)，左下(lb)，右上(rt)，右下(rb)
     */
    public void setCorners(int lt, int lb, int rt, int rb) {
        // The parameter order lt, lb, rt, rb differs from cornerRadii's clockwise order, and
        // onSizeChanged rearranges them; these values replace the XML radii at the next size
        // change unless autoCircle is on.
        this.customCorner = true;
        this.bottomLeftCorner = lb;
        this.topLeftCorner = lt;
        this.topRightCorner = rt;
        this.bottomRightCorner = rb;
    }

    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
    }
    // 设置四个角圆角，值一致
    public void setCusCorner(int size) {
        this.customCorner = true;
        setCorners(size, size, size, size);
    }
}
