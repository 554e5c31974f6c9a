/*
 * Handles the calculator option sheet opened for weapon code 1001: item 16 starts the premium
 * calculator and item 14 the discount calculator, both with no preset data, launched from the list
 * screen's activity field.
 */
package com.valnovan.android.fenjile.weapon.activity;

import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;

class PremiumCalculatorChoiceListener implements BottomGridOptionDialog.ItemClickListener {

    final WeaponListItemActionListener activity;

    PremiumCalculatorChoiceListener(WeaponListItemActionListener activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BottomGridOptionDialog dialog, int itemId, Object obj) {
        // Other item ids fall through without action.
        if (itemId == 16) {
            PremiumCalculatorActivity.start(activity.activity, null);
        } else if (itemId == 14) {
            DiscountCalculatorActivity.start(activity.activity, null);
        }
    }
}
