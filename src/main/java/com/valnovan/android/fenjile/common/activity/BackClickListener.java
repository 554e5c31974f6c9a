/*
 * Routes every click on the view it is attached to into the held SearchActivity's onBackPressed,
 * so the view behaves as a back control.
 */
package com.valnovan.android.fenjile.common.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    SearchActivity activity;

    BackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
