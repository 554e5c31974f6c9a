/*
 * Runnable posted by scheduleRefresh that makes the action layout visible again on a later UI
 * pass.
 */
package com.valnovan.android.fenjile.weapon.library.dcc.widget;

import android.view.View;

class ShowLayoutTask implements Runnable {
    final DownConvertCalculatorLayout layout;

    ShowLayoutTask(DownConvertCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.actionLayout.setVisibility(View.VISIBLE);
    }
}
