/*
 * Click handler for the banner box inside a MaskTextView: when the mask's closeOnTouch flag is
 * set, a click removes the mask from its parent.
 */
package com.valnovan.android.fenjile.common.widget;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final MaskTextView maskView;

    BannerClickListener(MaskTextView maskView) {
        this.maskView = maskView;
    }

    @Override
    public void onClick(View view) {
        if (maskView.closeOnTouch) {
            maskView.dismiss();
        }
    }
}
