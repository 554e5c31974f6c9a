/*
 * Handles taps on holdings in the combine list. A holding with a non-empty mergeBal puts its mStk
 * asset into the asset input and scrolls to the top; any other holding shows the
 * combine-not-allowed message.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.text.TextUtils;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.DialogHelper;
import com.valnovan.android.fenjile.trade.model.Balance;
import com.valnovan.android.libui.LinearListView;

class CombineItemClickListener implements LinearListView.ItemClickListener {

  final SplitCombineActivity activity;

  CombineItemClickListener(SplitCombineActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(LinearListView view, View child, int position, long id) {
    // Any positive strategyId makes list taps do nothing, so the asset cannot be changed from the
    // list.
    if (activity.strategyId > 0) {
      return;
    }
    Balance balance = (Balance) activity.adapter.getItem(position);
    boolean canCombine = balance != null && !TextUtils.isEmpty(balance.mergeBal);
    if (canCombine) {
      // A combinable holding whose mStk is null is ignored silently, with no scroll and no
      // message.
      if (balance.mStk != null) {
        activity.mScrollView.smoothScrollTo(0, 0);
        activity.mInputAsset.selectAsset(balance.mStk);
      }
    } else {
      DialogHelper.showMessageDialog(activity, activity.getString(R.string.combine_not_allowed));
    }
  }
}
