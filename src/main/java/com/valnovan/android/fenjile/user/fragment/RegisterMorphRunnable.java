/*
 * Morphs the register button into a rounded button as wide as its container's content area.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.MorphingView.MorphingButton;
import com.valnovan.android.utils.ResourceUtils;

class RegisterMorphRunnable implements Runnable {
    final RegisterFragment fragment;

    RegisterMorphRunnable(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View btnContainer = ((View) fragment.mBtnRegister.getParent());
        // Measured width minus horizontal padding; a 360px container with 16px padding on each
        // side gives 328px. Before layout the measured width is 0, so this only gives a real width
        // once the container has been measured.
        int containerWidth = btnContainer.getMeasuredWidth() - btnContainer.getPaddingLeft() - btnContainer.getPaddingRight();
        // The morph animates over 800 ms when the screen was opened from the guide and takes 1 ms
        // otherwise, so the button appears already in its final shape.
        fragment.mBtnRegister.morph(MorphingButton.Builder.create().duration(fragment.fromGuide ? 800 : 1).cornerRadius(ResourceUtils.dpToPx(22.0f)).width(containerWidth).height(ResourceUtils.getDimensionPixelSize(R.dimen.button_height)).animationListener(new RegisterMorphEndCallback(this)));
    }
}
