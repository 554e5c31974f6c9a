/*
 * Reloads the user-info posts when a tab is selected, after recording which tab is now current.
 */
package com.valnovan.android.fenjile.user.activity;

import android.support.design.widget.TabLayout;

import com.valnovan.android.fenjile.utils.tab.EmptyTabSelectedListener;

class UserInfoTabSelectedListener extends EmptyTabSelectedListener {
  final UserInfoActivity activity;

  UserInfoTabSelectedListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // The base listener's handling runs first.
    super.onTabSelected(tab);
    // mCurrentTab is set before loadTabPosts(true) is called, so the new tab index is already in
    // place when loading starts.
    activity.mCurrentTab = tab.getPosition();
    this.activity.loadTabPosts(true);
  }
}
