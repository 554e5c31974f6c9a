/*
 * Forwards taps on the share view to the layout's callback as onShareClick, and does nothing while
 * no callback is set.
 */
package com.valnovan.android.fenjile.weapon.library.dcc.widget;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final DownConvertCalculatorLayout layout;

    ShareClickListener(DownConvertCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.callback != null) {
            layout.callback.onShareClick();
        }
    }
}
