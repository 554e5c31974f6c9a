/*
 * Holds the text, sizes and placement settings that one alert view and its background and arrow
 * layers share, converting dp and sp to pixels through the context's display metrics. The
 * constructor sets the padding, dot and arrow sizes and derives the pointer column height from
 * them. Callers then change the text, text size, anchor and arrow side through the chained
 * setters, before the view measures and draws. The private textPaint only measures text, so its
 * size follows setTextSize.
 */
package com.valnovan.android.fenjile.common.widget.helpalert;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

public class AlertConfig {
    /**
     * Used only for measuring; the layers draw with their own Paint objects and read textSize from
     * here.
     */
    private Paint textPaint = new Paint();
    private Context context = null;
    protected String text = "";
    protected float top = 0f;
    protected float left = 0f;
    protected View anchorView = null;
    protected float textSize = 0f;
    protected Padding padding = null;
    protected Size dotSize = null;
    protected Size arrowSize = null;
    protected float contentHeight = 0f;
    protected float bodyHeight = 0f;
    /**
     * Stays null until the caller sets it or the view picks it from the screen space. Drawing
     * rejects null.
     */
    protected Boolean arrowBelow = null;

    protected AlertConfig(Context context) {
        this.context = context;
        setTextSize(12);
        // Padding is left 10, top 20, right 10 and bottom 20 dp. The view adds left and right to
        // get the height, and top and bottom to get the width.
        padding = new Padding((int) dpToPx(10), (int) dpToPx(20), (int) dpToPx(10), (int) dpToPx(20));
        dotSize = new Size((int) dpToPx(9), (int) dpToPx(9));
        arrowSize = new Size((int) dpToPx(8), (int) dpToPx(4));
        // At density 1 this is 9 + 4 + 7 = 20 px, the height of the column that holds the dot, the
        // line and the arrow.
        contentHeight = dotSize.getHeight() + arrowSize.getHeight() + dpToPx(7);
        // bodyHeight is the y where the bubble body starts. It keeps this value until
        // setArrowBelow(false) sets it to 0.
        bodyHeight = contentHeight;
    }

    public AlertConfig setText(String text) {
        this.text = text;
        return this;
    }

    public AlertConfig setTextSize(float textSize) {
        this.textSize = spToPx(textSize);
        textPaint.setTextSize(this.textSize);
        return this;
    }


    public AlertConfig setArrowBelow(Boolean arrowBelow) {
        this.arrowBelow = arrowBelow;
        // true puts the pointer column above the body, so the body starts at contentHeight; false
        // puts the body at the top; null leaves bodyHeight as it was.
        if (this.arrowBelow != null && this.arrowBelow) {
            bodyHeight = contentHeight;
        } else if (this.arrowBelow != null) {
            bodyHeight = 0f;
        }
        return this;
    }

    public AlertConfig setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    protected float measureTextWidth(){
        return textPaint.measureText(text);
    }

    protected float getTextAscent(){
        // Font metrics give ascent as a negative offset above the baseline, so its magnitude is
        // the text height used in the layout sums.
        float ascentAsPositiveValue = Math.abs(textPaint.getFontMetrics().ascent);
        return ascentAsPositiveValue;
    }

    protected float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    protected float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    protected class Padding {
        private int left;
        private int top;
        private int right;
        private int bottom;

        public Padding(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public int getLeft() {
            return left;
        }

        public int getTop() {
            return top;
        }

        public int getRight() {
            return right;
        }

        public int getBottom() {
            return bottom;
        }
    }

    protected class Size {
        private int width = 0;
        private int height = 0;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

}
