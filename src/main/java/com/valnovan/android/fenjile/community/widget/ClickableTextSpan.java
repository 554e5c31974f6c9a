/*
 * Renders span text in the textClickable colour with no underline, and forwards clicks on it to a
 * supplied View.OnClickListener.
 */
package com.valnovan.android.fenjile.community.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.utils.ResourceUtils;

public class ClickableTextSpan extends ClickableSpan {
    View.OnClickListener clickListener = null;
    public ClickableTextSpan(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // super is called first so that the colour and underline set below override its defaults.
        super.updateDrawState(textPaint);
        textPaint.setColor(ResourceUtils.getColor(R.color.textClickable));
        textPaint.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // A span built with a null listener still draws as clickable, but tapping it does nothing.
        if (clickListener != null)
            clickListener.onClick(widget);
    }
}
