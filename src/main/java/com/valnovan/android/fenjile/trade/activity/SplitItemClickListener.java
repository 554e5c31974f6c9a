/*
 * Handles taps on holdings in the split list. A holding with a non-empty splitBal puts its stk
 * asset into the asset input and scrolls to the top; any other holding shows the split-not-allowed
 * message.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.text.TextUtils;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.DialogHelper;
import com.valnovan.android.fenjile.trade.model.Balance;
import com.valnovan.android.libui.LinearListView;

class SplitItemClickListener implements LinearListView.ItemClickListener {

  final SplitCombineActivity activity;

  SplitItemClickListener(SplitCombineActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(LinearListView view, View child, int position, long id) {
    // Any positive strategyId makes list taps do nothing.
    if (activity.strategyId > 0) {
      return;
    }
    Balance balance = (Balance) activity.adapter.getItem(position);
    boolean canSplit = balance != null && !TextUtils.isEmpty(balance.splitBal);
    if (canSplit) {
      // A splittable holding with a null stk is ignored silently.
      if (balance.stk != null) {
        activity.mScrollView.smoothScrollTo(0, 0);
        activity.mInputAsset.selectAsset(balance.stk);
      }
    } else {
      DialogHelper.showMessageDialog(activity, activity.getString(R.string.split_not_allowed));
    }
  }
}
