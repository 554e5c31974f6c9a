/*
 * Tints the indeterminate progress animation with the accent color, applied in each of the two
 * constructors.
 */
package com.valnovan.android.fenjile.common.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.valnovan.android.fenjile.R;

/**
 * 将不确定进度动画着色为 colorAccent 的 ProgressBar
 */
public class AccentColorProgressBar extends ProgressBar {
    public AccentColorProgressBar(Context context) {
        super(context);
        // SRC_ATOP paints the accent color only where the drawable is opaque, so the spinner keeps
        // its shape while its color changes.
        getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
    }

    public AccentColorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
    }
}
