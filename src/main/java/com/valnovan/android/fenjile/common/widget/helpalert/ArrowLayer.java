/*
 * Draws a filled dot, a stroked line and a filled triangle, all centred on one x taken from
 * arrowX. With arrowBelow true the column runs down from the view's top to the body's top edge at
 * contentHeight. Otherwise it runs up from the bottom edge, offsetY, toward the body. setConfig
 * must be called before draw, and offsetY must hold the measured view height.
 */
package com.valnovan.android.fenjile.common.widget.helpalert;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws the dot, a vertical line and a triangular head as one pointer column at x arrowX, on the
 * anchor side of the bubble.
 */
public class ArrowLayer extends LayerNode {
    private Paint dotPaint = null;
    private Paint linePaint = null;
    private Paint arrowPaint = null;

    private AlertConfig config = null;
    /**
     * The pointer's distance in px from the view's left edge. HelpAlertView replaces it with the
     * anchor's centre measured from the alert's left edge.
     */
    private int arrowX = 10;

    public ArrowLayer() {
        initPaints();
    }

    private void initPaints() {
        dotPaint = new Paint();
        dotPaint.setColor(Color.parseColor("#1fbcea"));
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#1fbcea"));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(5.0f);

        arrowPaint = new Paint();
        arrowPaint.setColor(Color.parseColor("#1fbcea"));
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawDot(canvas);
        drawLine(canvas);
        drawArrow(canvas);
    }

    private void drawDot(Canvas canvas) {
        // draw the dot
        int dotRadius = config.dotSize.getHeight() / 2;

        // The centre x is arrowX + dotRadius minus half the 5 px stroke. With arrowX 10 and a 9 px
        // dot (radius 4 by integer division) it is (int) 11.5 = 11. The line and the triangle use
        // the same x.
        int cx = (int) (arrowX + dotRadius - linePaint.getStrokeWidth() / 2);

        // When arrowBelow is false, bodyHeight is 0, so this sum equals the measured height.
        // Subtracting the radius keeps the dot inside the bottom edge.
        int cy = config.arrowBelow ? dotRadius : (int) (config.padding.getLeft() + config.padding.getRight()
                + config.getTextAscent()
                + config.bodyHeight + config.contentHeight - dotRadius);

        float x = cx;
        float y = cy;
        float radius = dotRadius;

        canvas.drawCircle(x, y, radius, dotPaint);
    }

    private void drawLine(Canvas canvas) {
        int dotRadius = config.dotSize.getHeight() / 2;

        int startX, startY, stopX, stopY;

        startX = (int) (arrowX + dotRadius - linePaint.getStrokeWidth() / 2);
        stopX = startX;

        // At density 1 the line is 20 - 4 - 4 = 12 px long, so in this case it runs from y 4 to y
        // 16.
        if (config.arrowBelow) {
            startY = dotRadius;
            stopY = (int) (startY + (config.contentHeight - dotRadius - config.arrowSize.getHeight()));
        } else {
            startY = offsetY - dotRadius;
            stopY = (int) (startY - (config.contentHeight - dotRadius - config.arrowSize.getHeight()));
        }
        canvas.drawLine(startX, startY, stopX, stopY, linePaint);
    }

    private void drawArrow(Canvas canvas) {
        Path path = new Path();
        int dotRadius = config.dotSize.getHeight() / 2;

        int x1, y1, x2, y2, x3, y3;
        // The triangle's base reaches half the arrow width on each side of the centre x, which is
        // 4 px each way at density 1.
        x1 = (int) (arrowX + dotRadius - linePaint.getStrokeWidth() / 2) - config.arrowSize.getWidth() / 2;
        x2 = (int) (arrowX + dotRadius - linePaint.getStrokeWidth() / 2);
        x3 = (int) (arrowX + dotRadius - linePaint.getStrokeWidth() / 2) + config.arrowSize.getWidth() / 2;

        int offset = 5;
        if (config.arrowBelow) {
            y1 = (int) config.contentHeight;
            y3 = y1;
            // The base sits on the body's top edge at contentHeight (20) and the apex at 20 - 4 -
            // 5 = 11, so the triangle points up and overlaps the end of the line by 5 px.
            y2 = (int) (config.contentHeight - dotRadius - config.arrowSize.getHeight() + dotRadius) - offset;
        } else {
            // Mirror case: the base is at offsetY - 20 and the apex at offsetY - 4 - 12 + 5 =
            // offsetY - 11, so the triangle points down toward the dot.
            y1 = (int) (offsetY - config.contentHeight);
            y3 = y1;
            y2 = (int) (offsetY - dotRadius - (config.contentHeight - dotRadius - config.arrowSize.getHeight())) + offset;
        }
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
        canvas.drawPath(path, arrowPaint);
    }

    protected void setConfig(AlertConfig config) {
        this.config = config;
    }

    protected void setOffsetX(int value) {
        this.arrowX = value;
    }
}
