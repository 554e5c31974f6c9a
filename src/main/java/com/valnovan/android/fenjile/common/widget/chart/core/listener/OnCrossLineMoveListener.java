package com.valnovan.android.fenjile.common.widget.chart.core.listener;

import android.view.MotionEvent;

/**
 * 十字线移动监听
 */
public interface OnCrossLineMoveListener {

    /**
     * @param index  十字线在显示区域内的索引
     * @param offset 显示区域的起始索引，index + offset 为数据中的索引
     * @param event  触发移动的触摸事件
     */
    void onCrossLineMove(int index, int offset, MotionEvent event);

    /**
     * 手指抬起或触摸取消
     */
    void onCrossLineRelease();
}
