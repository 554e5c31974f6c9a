/*
 * Click listener that reports a clear action to the owning calculator layout's callback through
 * onCleared, and does nothing while no callback is set.
 */
package com.valnovan.android.fenjile.weapon.library.bsc.widget;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final BlindSplitCalculatorLayout layout;

    ActionClickListener(BlindSplitCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.callback != null) {
            layout.callback.onCleared();
        }
    }
}
