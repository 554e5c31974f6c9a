/*
 * Retry action for the error view: a click switches the flipper to LOADING, which always
 * redisplays the loading view and calls onLoadingStarted.
 */
package com.valnovan.android.libui.state;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final StateFlipper flipper;

    RetryClickListener(StateFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public void onClick(View v) {
        flipper.setState(StateProvider.ViewStatus.LOADING);
    }
}
