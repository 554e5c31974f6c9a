/*
 * Click handler that empties a CountInputLayout's input field by setting its text to null, which
 * makes that field's text watchers run.
 */
package com.valnovan.android.fenjile.common.widget;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final CountInputLayout layout;

    ClearTextClickListener(CountInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.inputView.setText(null);
    }
}
