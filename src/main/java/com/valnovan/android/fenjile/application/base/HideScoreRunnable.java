/*
 * Posted with a delay by showScorePopup; it calls hideScorePopup on the stored activity for the
 * stored score view.
 */
package com.valnovan.android.fenjile.application.base;

import android.view.View;

class HideScoreRunnable implements Runnable {
    final BaseActivity activity;
    final View view;

    HideScoreRunnable(BaseActivity ctx, View v) {
        activity = ctx;
        view = v;
    }

    @Override
    public void run() {
        activity.hideScorePopup(view);
    }
}
