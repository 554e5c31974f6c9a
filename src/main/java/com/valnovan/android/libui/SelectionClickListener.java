package com.valnovan.android.libui;

import android.view.View;

/**
 * Selects the tapped child of its layout and tells the layout's listener.
 */
class SelectionClickListener implements View.OnClickListener {
    final SingleSelectionLinearLayout layout;

    SelectionClickListener(SingleSelectionLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Notify is on, so a tap on the child that is already selected reaches the listener as a
        // reselection.
        layout.select(v, true);
    }
}
