/*
 * Runnable that makes the calculator's action layout visible when run; it is posted through that
 * view's message queue.
 */
package com.valnovan.android.fenjile.weapon.library.bsc.widget;

import android.view.View;

class ActionLayoutShower implements Runnable {
    final BlindSplitCalculatorLayout layout;

    ActionLayoutShower(BlindSplitCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.actionLayout.setVisibility(View.VISIBLE);
    }
}
