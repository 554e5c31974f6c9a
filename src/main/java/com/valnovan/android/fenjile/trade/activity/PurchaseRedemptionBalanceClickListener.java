/*
 * Handles a tap on a holding row in the purchase/redemption screen when the screen is not
 * strategy-linked. A redeemable holding is loaded into the asset input. Otherwise a confirm dialog
 * appears, and confirming opens the trade screen for that holding.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.text.TextUtils;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.DialogHelper;
import com.valnovan.android.fenjile.trade.model.Balance;
import com.valnovan.android.libui.LinearListView;

class PurchaseRedemptionBalanceClickListener implements LinearListView.ItemClickListener {

  final PurchaseRedemptionActivity activity;

  PurchaseRedemptionBalanceClickListener(PurchaseRedemptionActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(LinearListView parent, View view, int position, long id) {
    // With a positive strategyId, taps on rows are ignored.
    if(activity.strategyId <= 0) {
      Balance bal = (Balance)activity.balanceAdapter.getItem(position);
      // A holding counts as redeemable only when it exists and has a non-empty rdmBal text. A null
      // holding takes the dialog path.
      boolean canRedeem = bal != null && !TextUtils.isEmpty(bal.rdmBal);
      if (canRedeem) {
        if (bal.stk != null) {
          // The view scrolls back to the top before the asset is selected, so the filled-in input
          // is in view.
          activity.mScrollView.scrollTo(0, 0);
          activity.mInputAsset.selectAsset(bal.stk);
        }
      } else {
        DialogHelper.showConfirmDialog(activity, activity.getString(R.string.redemption_not_allowed),
            new RedemptionNotAllowedDialogListener(this, bal));
      }
    }
  }
}
