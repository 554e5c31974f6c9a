/*
 * Routes clicks on the main nav bar to the activity, with behaviour that depends on the tabIndex
 * set by MainTabSelectionListener. On the quotation tab (0) the two tab buttons switch between the
 * market and optional fragments. On the trade tab (1) the text opens the transfer account menu.
 */
package com.valnovan.android.fenjile.main.activity;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valnovan.android.fenjile.main.event.NavIndexShowEvent;
import com.valnovan.android.fenjile.main.widget.MainNavBar;
import com.valnovan.android.fenjile.quotation.market.holder.FundDetailHolder;
import com.valnovan.android.fenjile.trade.dialog.TradeDialogs;

class MainNavListener implements MainNavBar.NavListener {

  final  MainActivity activity;

  MainNavListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onTabClick(RadioButton button) {
    if (activity.tabIndex == 0) {
      activity.showMarketFragment();
      // The activity's event handler is called directly with FundDetailHolder(false), as on the
      // optional-fragment path below.
      activity.onEventMainThread(new FundDetailHolder(false));
    }
  }


  @Override public void onTabSelected(RadioButton button) {
    if (activity.tabIndex == 0) {
      activity.showOptionalFragment();
      activity.onEventMainThread(new FundDetailHolder(false));
      activity.onNavIndexShowEvent(new NavIndexShowEvent(true, true));
    }
  }

  @Override public void onImageClick(ImageView button) {
    // Help mode is entered on any tab, with no tabIndex check.
    activity.enterHelpMode(button);
  }

  @Override public void onTextClick(TextView textView) {
    // Text clicks on any tab other than trade do nothing.
    if (activity.tabIndex == 1) {
      TradeDialogs.showTransferAccountMenu(activity);
    }
  }
}
