/*
 * A cross-line chart that draws a floating MarkerView on top of itself. The constructors attach a
 * CrossLineListener, which on each move updates the marker text and markerX, then calls
 * onCrossLineChanged and the external listener. onDraw measures, lays out and paints the marker at
 * markerX and markerY whenever the cross line is visible.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.valnovan.android.fenjile.common.widget.chart.CrossLineView;
import com.valnovan.android.fenjile.common.widget.chart.core.listener.OnCrossLineMoveListener;

public class MarkerCrossLineChart extends CrossLineView {

    /**
     * Not a child of this view: it is measured, laid out and drawn by hand here, and it may be
     * null.
     */
    MarkerView markerView;
    /**
     * Horizontal draw offset of the marker, updated from the cross line's X on each move. markerY
     * starts at 0.
     */
    float markerX = 0;
    float markerY = 0;
    /**
     * Called after the marker has been updated, and only while a marker view is set.
     */
    OnCrossLineMoveListener crossLineListener = null;

    public MarkerCrossLineChart(Context context) {
        super(context);
        initView();
    }

    public MarkerCrossLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MarkerCrossLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化方法
     */
    private void initView() {
        // Every constructor routes here, so cross-line moves reach CrossLineListener.
        getCrossLine().setOnMoveListener(new CrossLineListener(this));
    }

    /**
     * 子类可以重写这个方法来吧offset传递给子类
     */
    protected void onCrossLineChanged() {
    }

    /**
     * 设置十字线监听
     */
    public void setOnCrossLineMoveListener(OnCrossLineMoveListener listener) {
        crossLineListener = listener;
    }


    /**
     * 获得指示标示
     */
    public MarkerView getMarkerView() {
        return markerView;
    }

    /**
     * 设置指示标示
     */
    public void setMarkerView(MarkerView markerView) {
        // Setting the same view again does nothing. A view without layout params gets WRAP_CONTENT
        // in both directions, so measureMarker has a size rule to follow.
        if (this.markerView != markerView) {
            this.markerView = markerView;
            if (this.markerView != null) {
                if (this.markerView.getLayoutParams() == null) {
                    this.markerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMarker(canvas);
    }

    /**
     * 绘制指示器
     */
    private void drawMarker(Canvas canvas) {
        if (markerView == null || !getCrossLine().isVisible())
            return;

        // The marker is measured on every draw, so text changes since the last move are reflected
        // in its size.
        measureMarker();
        // Laid out at the origin, because the position comes from the canvas translation in
        // drawWithOffset.
        markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
        markerView.drawWithOffset(canvas, markerX, markerY);
    }

    /**
     * 测量markerview的大小
     */
    final void measureMarker() {
        if (markerView != null) {
            ViewGroup.LayoutParams layoutParams = markerView.getLayoutParams();
            int mW, mH;
            if (layoutParams != null) {
                if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // WRAP_CONTENT caps the width at this chart's measured width, MATCH_PARENT
                    // forces it, and a fixed width is used as given. For example, a width of 200
                    // on a 1080 px chart measures exactly 200.
                    mW = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST);
                } else if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    mW = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
                } else {
                    mW = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
                }
                if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    mH = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST);
                } else if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    mH = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
                } else {
                    mH = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
                }

            } else {
                mW = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST);
                mH = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST);
            }
            markerView.measure(mW, mH);
        }
    }

}
