/*
 * Closes the update dialog when its close icon is tapped; UpdateHelper attaches it only to updates
 * that are not forced.
 */
package com.valnovan.android.fenjile.application.update;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final UpdateHelper helper;

    CloseClickListener(UpdateHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.dismissUpdateDialog();
    }
}
