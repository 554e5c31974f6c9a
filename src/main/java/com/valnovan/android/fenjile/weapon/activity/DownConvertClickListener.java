/*
 * Opens the commission dialog from the down-convert calculator. A visible custom keyboard is
 * hidden first and the layout is scheduled to refresh, matching what DownConvertKeyboardListener
 * does when the keyboard hides.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.view.View;

import com.valnovan.android.fenjile.user.helper.CommissionDialog;

class DownConvertClickListener implements View.OnClickListener {
    final DownConvertCalculatorActivity activity;

    DownConvertClickListener(DownConvertCalculatorActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.keyboard.getVisibility() == View.VISIBLE) {
            activity.keyboard.setVisibility(View.GONE);
            activity.calculatorLayout.scheduleRefresh();
        }
        CommissionDialog.showCommissionDialog(activity, activity);
    }
}
