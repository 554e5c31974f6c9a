/*
 * Routes a tap in the arbitrage option sheet that WeaponListItemActionListener builds for weapon
 * code 1004 to an entry screen. Item 10 opens the premium arbitrage entry and item 8 the discount
 * arbitrage entry, both with no preset asset.
 */
package com.valnovan.android.fenjile.weapon.activity;

import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.trade.activity.DiscountArbitrageEntryActivity;
import com.valnovan.android.fenjile.trade.activity.PremiumArbitrageEntryActivity;

class ArbitrageChoiceListener implements BottomGridOptionDialog.ItemClickListener {

    final WeaponListItemActionListener activity;

    ArbitrageChoiceListener(WeaponListItemActionListener activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BottomGridOptionDialog dialog, int itemId, Object obj) {
        // Ids 10 and 8 match the items added to that sheet, and any other id is ignored.
        if (itemId == 10) {

            PremiumArbitrageEntryActivity.launchWithAsset(activity.activity, null);
        } else if (itemId == 8) {

            DiscountArbitrageEntryActivity.start(activity.activity, null,-1);
        }
    }
}
