package com.valnovan.android.fenjile.quotation.market.activity;

import android.view.View;

/**
 * Toggles the filter panel: a click while it is showing goes through back handling instead of
 * opening it again.
 */
class ThemeDetailClickListener implements View.OnClickListener {

    final ThemeDetailActivity activity;

    ThemeDetailClickListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // filterFragment may be null before the panel was first shown, so it is checked before
        // isAdded().
        if (activity.filterFragment != null && activity.filterFragment.isAdded()) {
            activity.onBackPressed();
        } else {
            activity.showFilterPanel();
        }
    }
}
