/*
 * Switches the premium arbitrage screen's content when a tab is selected. Only tabs tagged with a
 * SubTrans are handled, and reselection is ignored.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;

import com.valnovan.android.fenjile.trade.model.StrategyTransResult;
import com.valnovan.android.libui.SingleSelectionLinearLayout;

class PremiumArbitrageTabListener implements SingleSelectionLinearLayout.OnSelectionListener {

  final PremiumArbitrageActivity activity;

  PremiumArbitrageTabListener(PremiumArbitrageActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemSelected(View v, View targetItem) {
    if(v.getTag() instanceof StrategyTransResult.SubTrans) {
      StrategyTransResult.SubTrans subTrans = (StrategyTransResult.SubTrans) v.getTag();
      // The last child shows the result fragment and every other child shows its sub transaction.
      // With four tabs, only index 3 goes to showResultFragment.
      if(activity.mTabLayout.indexOfChild(v) == activity.mTabLayout.getChildCount() - 1) {
        activity.showResultFragment(subTrans);
      } else {
        activity.showSubTrans(subTrans);
      }
    }
  }


  @Override public void onItemReselected(View v) {}
}
