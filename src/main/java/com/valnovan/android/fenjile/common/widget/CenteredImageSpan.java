/*
 * An ImageSpan that centres its drawable vertically in the text line instead of sitting on the
 * baseline. getSize resizes the line's font metrics to fit the image, and draw then places the
 * image midway between the line's top and bottom.
 */
package com.valnovan.android.fenjile.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 在文字行内垂直居中显示图片的 {@link android.text.style.ImageSpan}
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable d) {
        super(d);

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        //根据图片高度动态设置行高
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // The new metrics span drHeight around the baseline, shifted up by a quarter of the
            // font height. Example: fontHeight 40 and drHeight 60 give bottom 30-10=20 and
            // halfHeight 30+10=40, so the line runs from -40 to 20.
            int fontNewMetricsBottom = drHeight / 2 - fontHeight / 4;
            int halfHeight = drHeight / 2 + fontHeight / 4;
            fm.ascent = -halfHeight;
            fm.top = -halfHeight;
            fm.bottom = fontNewMetricsBottom;
            fm.descent = fontNewMetricsBottom;
        }
        // The drawable's right bound is used as the span width, so its bounds must be set before
        // layout.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
            int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Treats bounds.bottom as the image height, which holds when the bounds start at 0.
        // Example: top 100, bottom 160 and image height 40 give (60-40)/2+100 = 110.
        int transy = ((bottom - top) - b.getBounds().bottom) / 2 + top;//在行内垂直居中，不使用基线对齐
        canvas.translate(x, transy);
        b.draw(canvas);
        canvas.restore();
    }
}
