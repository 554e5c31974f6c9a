/*
 * Delegates a click on the refresh view to the handler given at construction. The clicked view is
 * not read.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.utils.guide.ClickActionHandler;

class MFundListRefreshClickListener implements View.OnClickListener {
    final MFundListFragment fragment;
    final ClickActionHandler action;

    MFundListRefreshClickListener(MFundListFragment fragment,
                                  ClickActionHandler action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // All the refresh work happens in the handler. This listener only triggers it.
        action.refresh();
    }
}
