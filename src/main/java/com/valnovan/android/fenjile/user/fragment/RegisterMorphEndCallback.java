/*
 * Once the register button's morph animation ends, restores its label, white text colour and 16sp
 * size.
 */
package com.valnovan.android.fenjile.user.fragment;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.MorphingView.Callbacks.OnAnimationEnd;
import com.valnovan.android.utils.ResourceUtils;

class RegisterMorphEndCallback implements OnAnimationEnd {
    final RegisterMorphRunnable runnable;

    RegisterMorphEndCallback(RegisterMorphRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd() {
        // setTextSize(float) takes sp units; any exception from restyling is printed and swallowed
        // so it never escapes the animation callback.
        try {
            runnable.fragment.mBtnRegister.setTextColor(ResourceUtils.getColor(R.color.textColorWhite));
            runnable.fragment.mBtnRegister.setText(R.string.btn_register);
            runnable.fragment.mBtnRegister.setTextSize(16.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
