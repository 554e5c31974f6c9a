/*
 * Wires the fund detail nav bar. Back finishes the activity, the second right button puts the
 * activity into help mode with the tapped view, and the first right button opens SearchActivity
 * from the view's context with 0 and -1.
 */
package com.valnovan.android.fenjile.quotation.market.activity;

import android.view.View;

import com.valnovan.android.fenjile.common.activity.SearchActivity;
import com.valnovan.android.fenjile.quotation.market.widget.FundStockDetailNavBar;

class FundDetailNavBarListener implements FundStockDetailNavBar.NavListener{
    final FundDetailActivity activity;

    FundDetailNavBarListener(FundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack2(View v) {
        activity.finish();
    }

    @Override
    public void onRightTwo2(View v) {
        activity.enterHelpMode(v);
    }

    @Override
    public void onRightOne2(View v) {
        SearchActivity.start(v.getContext(), 0, -1);
    }
}
