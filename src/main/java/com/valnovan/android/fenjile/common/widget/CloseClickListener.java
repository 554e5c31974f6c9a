/*
 * Click handler for the help bar's close button. It passes the clicked view to the HelpBarView's
 * close listener and does nothing while no listener is set.
 */
package com.valnovan.android.fenjile.common.widget;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final HelpBarView helpBar;

    CloseClickListener(HelpBarView helpBar) {
        this.helpBar = helpBar;
    }

    @Override
    public void onClick(View view) {
        if (helpBar.closeListener != null) {
            helpBar.closeListener.onClose(view);
        }
    }
}
