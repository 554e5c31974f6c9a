/*
 * Forwards taps on the calculator's action view to the layout's callback as onActionClick, and
 * does nothing while no callback is set.
 */
package com.valnovan.android.fenjile.weapon.library.dcc.widget;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final DownConvertCalculatorLayout layout;

    ActionClickListener(DownConvertCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.callback != null) {
            layout.callback.onActionClick();
        }
    }
}
