/*
 * Switches the main screen's content when a bottom menu item is chosen. Every fragment is hidden
 * first, then tabIndex is set and the chosen item's fragment is shown, with the nav bar switched
 * to match. The trade item picks one of three fragments from the session manager's bound and
 * logged-in state.
 */
package com.valnovan.android.fenjile.main.activity;

import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.user.helper.ScoreGuide;
import com.valnovan.android.libui.SingleSelectionLinearLayout;

class MainTabSelectionListener implements SingleSelectionLinearLayout.OnSelectionListener {
  final MainActivity activity;

  MainTabSelectionListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemSelected(View itemView, View currentSelection) {
    // Hiding everything first leaves only the fragment shown below visible. An unknown id leaves
    // all fragments hidden and tabIndex unchanged.
    activity.hideAllFragments();
    switch (itemView.getId()) {
      case R.id.menu_quotation:
        // MainNavListener reads tabIndex to decide what nav bar clicks do, so each case sets it
        // before showing a fragment.
        activity.tabIndex = 0;
          activity.mainNavBar.showMarketTab();
          // The nav bar's checked tab picks the side shown: left for market, otherwise optional.
          if (activity.mainNavBar.getTabCheckedId() == R.id.nav_tab_left) {
            activity.showMarketFragment();
          }else{
            activity.showOptionalFragment();
          }
          ScoreGuide.showScoreGuide();
        break;
      case R.id.menu_trade:
        // Unlike the other items, trade does not switch the nav bar.
        activity.tabIndex = 1;
        // 未绑定
        if (!GuosenSessionManager.getInstance().isBound()) {
          activity.showTradeUnbindFragment();

        }
        // 已绑定，未登录
        else if (!GuosenSessionManager.getInstance().isLoggedIn()) {
          activity.showGSLoginFragment();
        }
        // 已登录
        else {
          activity.showTradeMainFragment();
        }
        break;
      case R.id.menu_community:
        activity.tabIndex = 2;
        activity.mainNavBar.showCommunityTab();
        activity.showCommunityFragment();
        break;
      case R.id.menu_me:
        activity.tabIndex = 3;
          activity.mainNavBar.showMeTab();
        activity.showUserFragment();
        break;
      default:
        break;
    }
  }

  /**
   * Reselecting the current item keeps its fragment as it is.
   */
  @Override public void onItemReselected(View view) {
    // no op
  }
}
