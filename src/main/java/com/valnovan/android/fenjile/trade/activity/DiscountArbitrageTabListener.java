/*
 * Switches the discount arbitrage screen's content when a tab is selected. Only tabs whose tag is
 * a SubTrans are handled, and reselecting a tab does nothing.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;

import com.valnovan.android.fenjile.trade.model.StrategyTransResult;
import com.valnovan.android.libui.SingleSelectionLinearLayout;

class DiscountArbitrageTabListener implements SingleSelectionLinearLayout.OnSelectionListener {

  final DiscountArbitrageActivity activity;

  DiscountArbitrageTabListener(DiscountArbitrageActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemReselected(View v) {

  }

  @Override public void onItemSelected(View v, View targetItem) {
    if(v.getTag() instanceof StrategyTransResult.SubTrans) {
      StrategyTransResult.SubTrans subTrans = (StrategyTransResult.SubTrans) v.getTag();
      // The last child opens the result fragment and every earlier child shows its sub
      // transaction. For example, with three tabs, index 2 goes to showResultFragment and indexes
      // 0 and 1 go to showSubTrans.
      if(activity.mTabLayout.indexOfChild(v) == activity.mTabLayout.getChildCount() - 1) {
        activity.showResultFragment(subTrans);
      } else {
        activity.showSubTrans(subTrans);
      }
    }
  }
}
