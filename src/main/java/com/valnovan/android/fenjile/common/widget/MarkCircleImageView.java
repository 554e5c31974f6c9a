/*
 * A CircleImageView that can draw a mark drawable over its bottom-right corner. The mark, and
 * whether it shows, come from XML attributes or from the setters. onDraw paints the mark after the
 * circular image so that it sits on top.
 */
package com.valnovan.android.fenjile.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.valnovan.android.fenjile.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 带标记的圆形图片View
 */
public class MarkCircleImageView extends CircleImageView {

    private Drawable markDrawable;

    private int lastMarkResId;

    private boolean showMark;

    public MarkCircleImageView(Context context) {
        // This constructor reads no attributes, so no mark shows until a mark drawable is set and
        // setShowMark(true) is called.
        super(context);
    }

    public MarkCircleImageView(Context context, AttributeSet attrs) {
        // markCircleImageViewStyle is passed on as defStyle, so the theme can supply default mark
        // settings.
        this(context, attrs, R.attr.markCircleImageViewStyle);
    }

    public MarkCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MarkCircleImageView, defStyle, 0);
        markDrawable = ta.getDrawable(0);
        showMark = ta.getBoolean(1, false);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 标记绘制在右下角
        if (showMark && markDrawable != null) {
            int width = markDrawable.getIntrinsicWidth();
            int height = markDrawable.getIntrinsicHeight();
            // The mark keeps its intrinsic size and its right and bottom edges meet the view's;
            // for example, a 24x24 mark in a 100x100 view gets bounds (76, 76, 100, 100).
            int startX = getWidth() - width;
            int startY = getHeight() - height;
            markDrawable.setBounds(startX, startY, startX + width, startY + height);
            markDrawable.draw(canvas);
        }
    }

    public Drawable getMarkDrawable() {
        return markDrawable;
    }

    public void setMarkDrawable(Drawable markDrawable) {
        this.markDrawable = markDrawable;
        invalidate();
    }

    public void setMarkDrawableResource(int markResId) {
        if (lastMarkResId != markResId) {
            markDrawable = getResources().getDrawable(markResId);
            invalidate();
        }
    }

    public void setShowMark(boolean showMark) {
        // Redraws only when the flag actually changes.
        if (this.showMark != showMark) {
            this.showMark = showMark;
            invalidate();
        }
    }
}
