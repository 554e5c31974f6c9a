/*
 * Maps transfer tabs to views: position 0 shows transfer-in, 1 transfer-out and 2 history. The
 * base handler runs first; any other position runs only the base handler.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.support.design.widget.TabLayout;

import com.valnovan.android.fenjile.utils.tab.EmptyTabSelectedListener;

class TransferAccountTabListener extends EmptyTabSelectedListener {

  final TransferAccountActivity activity;

  TransferAccountTabListener(TransferAccountActivity activity) {
    this.activity = activity;
  }

  @Override public void onTabSelected(TabLayout.Tab tab) {
    super.onTabSelected(tab);
    switch (tab.getPosition()) {
      case 0:
        activity.showTransferIn();
        break;
      case 1:
        activity.showTransferOut();
        break;
      case 2:
        activity.showTransferHistory();
        break;
    }
  }
}
