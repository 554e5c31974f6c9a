/*
 * A TextView that attaches its own click listener when constructed. Through the PageLifecycle
 * callbacks it switches its text to the secondary color on enter and restores the saved colors on
 * exit.
 */
package com.valnovan.android.fenjile.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.PageLifecycle;
import com.valnovan.android.utils.ResourceUtils;

/**
 * 说明
 */
public class HelpTextView extends TextView implements PageLifecycle {

    HelpListener helpListener;

    boolean colorsApplied = false;

    /**
     * Captured once, by the first onEnter; onExit never clears it, so every later enter and exit
     * cycle restores this same first value.
     */
    private ColorStateList originalColors;

    public HelpTextView(Context context) {
        super(context);
        initClickListener();
    }

    public HelpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClickListener();
    }

    private void initClickListener() {
        setOnClickListener(new HelpTextClickListener(this));
    }

    @Override
    public void onEnter() {
        // 只在首次高亮前保存原始颜色，避免重复调用时覆盖
        if (!colorsApplied && originalColors == null) {
            originalColors = getTextColors();
        }
        colorsApplied = true;
        setTextColor(ResourceUtils.getColor(R.color.colorSecondary));
    }

    @Override
    public void onExit() {
        colorsApplied = false;
        // If onExit runs before any onEnter, nothing has been saved and the current colors are
        // left as they are.
        if (originalColors != null) {
            setTextColor(originalColors);
        }
    }

    public void setHelpClickListener(HelpListener l) {
        this.helpListener = l;
    }

    public interface HelpListener {
        void onHelpTextClick(View view);

        void onHelpIconClick(View view);
    }
}
