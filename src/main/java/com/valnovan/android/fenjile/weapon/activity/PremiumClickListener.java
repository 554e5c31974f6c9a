/*
 * Opens the commission dialog from the premium calculator. If the custom keyboard is visible, it
 * is hidden first and refreshIfDirty runs on the layout, so the layout is brought up to date
 * before the dialog appears.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.view.View;

import com.valnovan.android.fenjile.user.helper.CommissionDialog;

class PremiumClickListener implements View.OnClickListener {

    final PremiumCalculatorActivity activity;

    PremiumClickListener(PremiumCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.keyboard.getVisibility() == View.VISIBLE) {
            activity.keyboard.setVisibility(View.GONE);
            activity.calculatorLayout.refreshIfDirty();
        }
        CommissionDialog.showCommissionDialog(activity, activity);
    }
}
