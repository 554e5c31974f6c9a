/*
 * Click listener that does nothing; StateFlipper sets it on itself so the flipper is clickable and
 * takes taps in every state.
 */
package com.valnovan.android.libui.state;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final StateFlipper flipper;

    NoOpClickListener(StateFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public void onClick(View v) {
    }
}
