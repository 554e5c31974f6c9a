/*
 * Draws a triangle sized by the view's own width and height attributes. onDraw paints the full
 * triangle in fillColor, then draws a slightly inset copy over it in color, or in focusColor when
 * singleFocus is set. onMeasure reports the attribute size unless the parent requires an exact
 * one.
 */
package com.valnovan.android.fenjile.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.utils.ResourceUtils;

public class TriangleView extends View {

    private Paint paint;

    private int width = 0;
    private int height = 0;
    private int color = 0;
    private int focusColor = 0;
    //只有一种颜色高亮，其余不变
    private boolean singleFocus = false;
    private int fillColor =0;
    private Path p1 = new Path();
    private Path p2 = new Path();
    public TriangleView(Context context) {
        super(context);
        initAttrs(context, null);
    }
    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        paint = new Paint();
        // Indices 0 and 1 are the width and height in pixels, defaulting to 0. Indices 2 and 3 are
        // the overlay and fill colors, both defaulting to opaque white.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.triangle);
        width = a.getDimensionPixelSize(0, 0);
        height = a.getDimensionPixelSize(1, 0);
        color = a.getColor(2, 0xFFFFFFFF);
        fillColor = a.getColor(3, 0xFFFFFFFF);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(0x00000);

        if(paint == null){
            paint = new Paint();
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        // The paths are kept as fields and reset on each draw, so onDraw allocates no new Path.
        p1.reset();
        // The apex sits at x = height, so the triangle is isosceles only when width is twice the
        // height. For example, 20×10 gives an apex at (10,0) and a base from (0,10) to (20,10).
        p1.moveTo(height, 0);
        p1.lineTo(0, height);
        p1.lineTo(width, height);
        p1.close();
        canvas.drawPath(p1, paint);

        if(singleFocus){
            paint.setColor(focusColor);
        }else {
            paint.setColor(color);
        }
        p2.reset();
        // The overlay moves the apex down and both base corners inward by 0.5dp but keeps the base
        // line. This leaves a thin rim of fillColor along the two slanted sides.
        p2.moveTo(height, ResourceUtils.dpToPx(0.5f));
        p2.lineTo(ResourceUtils.dpToPx(0.5f),height);
        p2.lineTo(width-ResourceUtils.dpToPx(0.5f),height);
        p2.close();
        canvas.drawPath(p2,paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // These variables now hold plain pixel sizes, not measure specs. An EXACTLY spec keeps its
        // size; AT_MOST or UNSPECIFIED uses the attribute size, even when it is larger than the
        // parent's limit.
        widthMeasureSpec = widthMode == MeasureSpec.EXACTLY ? widthSize : width;
        heightMeasureSpec = heightMode == MeasureSpec.EXACTLY ? heightSize : height;

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    public void setSingleFocus(boolean singleFocus) {
        this.singleFocus = singleFocus;
    }
}
