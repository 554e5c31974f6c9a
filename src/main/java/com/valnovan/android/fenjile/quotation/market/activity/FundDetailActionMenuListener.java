/*
 * Handles taps in the fund detail page's bottom action grid. Each tap first goes to
 * TradeDialogs.performMenuAction with the ActionMenu stored for that action code. Only when that
 * call returns false does the local switch run. There, action 24 reads the combined premium of the
 * selected M, A or B tab fragment and opens either the premium or the discount arbitrage entry
 * screen for the activity's related M fund.
 */
package com.valnovan.android.fenjile.quotation.market.activity;

import android.util.SparseArray;

import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.trade.activity.DiscountArbitrageEntryActivity;
import com.valnovan.android.fenjile.trade.activity.PremiumArbitrageEntryActivity;
import com.valnovan.android.fenjile.trade.dialog.TradeDialogs;
import com.valnovan.android.fenjile.trade.model.ActionMenu;

class FundDetailActionMenuListener implements BottomGridOptionDialog.ItemClickListener<BaseAsset> {

    final FundDetailActivity activity;
    /**
     * Maps action code to ActionMenu. SparseArray.get returns null for a code with no entry, and
     * that null is passed on as the ActionMenu.
     */
    final SparseArray actionMenus;

    FundDetailActionMenuListener(FundDetailActivity activity, SparseArray actionMenus) {
        this.activity = activity;
        this.actionMenus = actionMenus;
    }

    @Override
    public void onItemClick(BottomGridOptionDialog dialog, int action, BaseAsset data) {
        // A true result means the shared trade handler took the tap, so the switch below is
        // skipped. The 465 is passed through unchanged.
        if(TradeDialogs.performMenuAction(activity.activity,
                (ActionMenu) actionMenus.get(action),
                data,
                465)) {
            return;
        }

        switch (action) {
            case 24:
                //根据当前页签的值选择溢价套利或折价套利
                if(activity.relatedModel == null || activity.relatedModel.mStk == null||activity.mMainTab.getTabCount()<=0) {
                    return;
                }
                String filterValue;
                // Tab 0 falls to the else branch and returns. So does a selected tab whose
                // fragment has not been created.
                int position = activity.mMainTab.getSelectedTabPosition();
                if (position == 1 && activity.mFragment != null) {
                    //M基
                    filterValue = activity.mFragment.getCombinePremium();
                } else if (position ==2 && activity.aFragment != null) {
                    //A基
                    filterValue = activity.aFragment.getCombinePremium();
                } else if (position == 3 && activity.bFragment != null) {
                    //B基
                    filterValue = activity.bFragment.getCombinePremium();
                }else{
                    return;
                }
                // 0 is the default handed to the parser, and only a value strictly above 0 chooses
                // premium arbitrage. For example, "1.25" opens premium arbitrage, while "-0.8" or
                // "0" open discount arbitrage with -1.
                double doubleValue = NumberUtils.parseDoubleOrDefault(filterValue, 0);
                if(Double.compare(doubleValue,(double) 0)>0){
                    PremiumArbitrageEntryActivity.launchWithAsset(activity,activity.relatedModel.mStk);
                }else{
                    DiscountArbitrageEntryActivity.start(activity, activity.relatedModel.mStk, -1);
                }
                break;
            default:
                break;
        }
    }
}
