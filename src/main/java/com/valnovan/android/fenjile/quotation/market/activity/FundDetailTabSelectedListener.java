/*
 * Switches the fund detail content when a tab is chosen. Positions 0 to 3 show the index, M, A and
 * B fragments, each for the asset id of the matching member of the FundRelatedModel given to the
 * constructor.
 */
package com.valnovan.android.fenjile.quotation.market.activity;

import android.support.design.widget.TabLayout;

import com.valnovan.android.fenjile.quotation.market.model.FundRelatedModel;
import com.valnovan.android.utils.Logger;

class FundDetailTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final FundDetailActivity activity;
    final FundRelatedModel model;

    FundDetailTabSelectedListener(FundDetailActivity activity, FundRelatedModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Nothing is shown until the activity has a related model. Tabs selected before then are
        // only logged as a warning.
        if (activity.relatedModel == null) {
            Logger.warn("FundDetailActivity", "Model 为空");
            return;
        }

        switch (tab.getPosition()) {
            case 0:
                //切到指数
                activity.showIndexFragment(model.idx.assetId);
                break;
            case 1:
                // An isTradable of exactly 1 is passed as true. Any other value, such as 0, is
                // passed as false.
                activity.showMFragment(model.mStk.assetId, model.mStk.isTradable == 1);
                break;
            case 2:
                activity.showAFragment(model.aStk.assetId);
                break;
            case 3:
                activity.showBFragment(model.bStk.assetId);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
