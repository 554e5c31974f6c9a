/*
 * Opens the commission dialog from the discount calculator. If the custom keyboard is still
 * visible, it is hidden first and the layout refocuses and recalculates, so the layout is updated
 * before the dialog appears.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.view.View;

import com.valnovan.android.fenjile.user.helper.CommissionDialog;

class DiscountClickListener implements View.OnClickListener {
    final DiscountCalculatorActivity activity;

    DiscountClickListener(DiscountCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.keyboard.getVisibility() == View.VISIBLE) {
            activity.keyboard.setVisibility(View.GONE);
            activity.calculatorLayout.refocusAndRecalculate();
        }
        CommissionDialog.showCommissionDialog(activity, activity);
    }
}
