/*
 * Cancels the grid dialog when its cancel row is clicked, which runs any cancel listener before
 * dismissing.
 */
package com.valnovan.android.fenjile.common.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final BottomGridOptionDialog dialog;

    CancelClickListener(BottomGridOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
