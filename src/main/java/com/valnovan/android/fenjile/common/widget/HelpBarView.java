/*
 * A help bar built on RevealLayout. It inflates view_help_bar, starts hidden, and wires its close
 * button to CloseClickListener, which calls the OnCloseListener set here. The close button's
 * clickability follows the bar's own setClickable. The show and hide animations also rotate the
 * button between -135 and 0 degrees over the same duration as the reveal.
 */
package com.valnovan.android.fenjile.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.utils.ResourceUtils;

public class HelpBarView extends RevealLayout {
    private View closeButton;
    OnCloseListener closeListener;

    public HelpBarView(Context context) {
        super(context);
        initView();

    }

    public HelpBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setContentShown(false);

        LayoutInflater.from(getContext()).inflate(R.layout.view_help_bar, this);
        closeButton = findViewById(R.id.help_bar_close);
        closeButton.setOnClickListener(new CloseClickListener(this));
        // The close button starts unclickable; calling setClickable(true) on the bar turns it on.
        closeButton.setClickable(false);
    }

    public void setOnCloseListener(OnCloseListener l) {
        this.closeListener = l;
    }

    @Override
    public void setClickable(boolean c) {
        super.setClickable(c);
        closeButton.setClickable(c);
    }

    @Override
    public void animateShow(int left, int top, int duration, Animation.AnimationListener listener) {
        super.animateShow(left, top, duration, listener);
        // This centres the button on the reveal's x origin by shifting it left by half its width.
        // Before the first layout the width is 0, so 12dp stands in for half the width. Example:
        // left 300 and width 48 give 276.
        closeButton.setTranslationX(left - (closeButton.getWidth() > 0 ? closeButton.getWidth() / 2 : ResourceUtils.dpToPx(12.0F)));
        closeButton.setRotation(-135);
        closeButton.animate().rotation(0).setDuration(duration).start();
    }

    @Override
    public void animateHide(int x, int y, int duration, Animation.AnimationListener listener) {

        super.animateHide(x, y, duration, listener);
        // This only rotates the button back; the translation set in animateShow stays.
        closeButton.animate().rotation(-135).setDuration(duration).start();
    }

    public interface OnCloseListener {

        void onClose(View view);
    }

}
