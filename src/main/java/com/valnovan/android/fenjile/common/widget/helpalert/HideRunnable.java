/*
 * showDelayed posts this to call hide once the delay has passed.
 */
package com.valnovan.android.fenjile.common.widget.helpalert;

class HideRunnable implements Runnable {
    final HelpAlertView view;

    HideRunnable(HelpAlertView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.hide();
    }
}
