/*
 * Click handler on the whole mask. It removes the MaskTextView from its parent only while
 * closeOnTouch is true.
 */
package com.valnovan.android.fenjile.common.widget;

import android.view.View;

class MaskClickListener implements View.OnClickListener {
    final MaskTextView maskView;


    MaskClickListener(MaskTextView maskView) {
        this.maskView = maskView;
    }

    @Override
    public void onClick(View view) {
        if (maskView.closeOnTouch) {
            maskView.dismiss();
        }
    }
}
