/*
 * Paints the bubble body as a filled rounded rectangle and draws the text on it in white. The
 * body's top is bodyHeight, so it sits below or above the pointer column depending on the arrow
 * side. Its right edge is offsetX, the measured view width.
 */
package com.valnovan.android.fenjile.common.widget.helpalert;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class BackgroundLayer extends LayerNode {
    private AlertConfig config = null;
    private Paint backgroundPaint = null;
    private Paint textPaint = null;

    public BackgroundLayer() {
        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#1fbcea"));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawBackground(canvas);
        drawText(canvas);
    }

    private void drawBackground(Canvas canvas) {
        // The height is the vertical padding (left plus right, 20 dp) plus the text ascent.
        // Descenders are not counted.
        RectF rect1 = new RectF(0, config.bodyHeight, offsetX, config.padding.getLeft()
                + config.padding.getRight()
                + config.getTextAscent()
                + config.bodyHeight);
        float rx = 10f;
        float ry = 15f;
        canvas.drawRoundRect(rect1, rx, ry, backgroundPaint);
    }

    private void drawText(Canvas canvas) {
        String text = config.text;
        // x uses the bottom padding (20 dp), the same value the view adds to the width.
        int x = config.padding.getBottom();
        // The baseline is the body top plus 10 dp of padding plus the ascent. For example,
        // bodyHeight 20, padding 10 and ascent 11 give a baseline at 41.
        int y = (int) (config.bodyHeight + config.padding.getLeft()
                + config.getTextAscent());
        textPaint.setTextSize(config.textSize);
        // draw just one line
        canvas.drawText(text, x, y, textPaint);
    }

    protected void setConfig(AlertConfig config) {
        this.config = config;
    }
}
