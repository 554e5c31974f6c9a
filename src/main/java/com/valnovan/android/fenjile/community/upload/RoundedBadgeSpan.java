/*
 * A ReplacementSpan that draws its text inside a rounded box, either filled or outlined, with
 * padding and side margins. getSize reserves the width, and draw paints the box and then the text
 * in the space the layout gives it. Both call getText first, so a subclass can swap in other text
 * and the measured width matches the drawn one. An optional reference paint shifts the baseline so
 * the badge centers on text drawn with that paint.
 */
package com.valnovan.android.fenjile.community.upload;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

public class RoundedBadgeSpan extends ReplacementSpan {
    private int textColor;
    private int fillColor;
    private int strokeColor;
    private int verticalPadding;
    private int horizontalPadding;
    private int marginLeft;
    private int marginRight;
    private int cornerRadius;
    private boolean centerVertically;
    private Paint referencePaint;

    public RoundedBadgeSpan(int textColor, int fillColor, int strokeColor, int verticalPadding, int horizontalPadding, int marginLeft, int marginRight, int cornerRadius, boolean centerVertically, Paint referencePaint) {
        this.textColor = textColor;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.verticalPadding = verticalPadding;
        this.horizontalPadding = horizontalPadding;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.cornerRadius = cornerRadius;
        this.centerVertically = centerVertically;
        this.referencePaint = referencePaint;
    }

    /**
     * A non-empty getText() result replaces the spanned range with its own full range, just as
     * getSize does.
     */
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        final CharSequence tanslateText = getText();
        final CharSequence finalText;
        if (!TextUtils.isEmpty(tanslateText)) {
            finalText = tanslateText;
            start = 0;
            end = tanslateText.length();
        } else {
            finalText = text;
        }
        float textWidth = measureText(paint, finalText, start, end);

        // Moves the baseline so that this paint's text center lines up with the reference paint's
        // center. For example, with ref ascent -20 and descent 5, refPaintDiff = 12.5 - 5 = 7.5;
        // with this paint's ascent -12 and descent 3, itemPaintDiff = 7.5 - 3 = 4.5; y -= 3 moves
        // the badge up 3 px. The int cast truncates the shift toward zero.
        if (centerVertically && referencePaint != null) {
            float refHeight = referencePaint.descent() - referencePaint.ascent();
            float paintHeight = paint.descent() - paint.ascent();
            float refPaintDiff = refHeight / 2.0F - referencePaint.descent();
            float itemPaintDiff = paintHeight / 2.0F - paint.descent();
            y -= (int) (refPaintDiff - itemPaintDiff);
        }

        // The box runs from the ascent line minus verticalPadding to the descent line plus
        // verticalPadding, and it starts marginLeft after x. marginRight is only reserved by
        // getSize and is left empty here.
        float _top = y + paint.ascent() - verticalPadding;
        float _bottom = y + verticalPadding + paint.getFontMetrics().descent;
        RectF rect = new RectF(x + marginLeft, _top, x + marginLeft + textWidth + horizontalPadding * 2, _bottom);
        Paint.Style oldStyle = paint.getStyle();
        float oldStrokeWidth = paint.getStrokeWidth();
        int oldColor = paint.getColor();
        // A fillColor of 0 selects outline mode in strokeColor. Any non-zero fill draws a solid
        // box, and strokeColor is then not drawn.
        if (fillColor != 0) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(fillColor);
            paint.setStrokeWidth(0.0F);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            // A stroke width of 0 draws a hairline border.
            paint.setStrokeWidth(0.0F);
        }

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // The paint is shared with the layout, so its style, color and stroke width are restored
        // after drawing.
        paint.setStyle(oldStyle);
        paint.setStrokeWidth(oldStrokeWidth);
        // The text uses the restored style and sits horizontalPadding inside the box. The original
        // color is put back only after the text is drawn.
        paint.setColor(textColor);
        canvas.drawText(finalText, start, end, x + marginLeft + horizontalPadding, y, paint);
        paint.setColor(oldColor);
    }

    /**
     * Width = rounded text width + both margins + 2 * horizontalPadding. For example, 30.4 px of
     * text with margins 4 and 4 and padding 6 gives 30 + 8 + 12 = 50. fm is left untouched, so the
     * vertical padding does not enlarge the line.
     */
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        final CharSequence tanslateText = getText();
        if (!TextUtils.isEmpty(tanslateText)) {
            start = 0;
            end = tanslateText.length();
            text = tanslateText;
        }
        return Math.round(measureText(paint, text, start, end)) + marginLeft + marginRight + 2 * horizontalPadding;
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    /**
     * Returns null here, so the spanned characters themselves are measured and drawn.
     */
    protected CharSequence getText() {
        return null;
    }
}
