/*
 * On every list scroll, moves the tab bar between its place in the scrolling header and a fixed
 * sticky container. It also swaps the user's name between the header and the activity title. Both
 * choices compare how far the header has scrolled up with a child view's top inside the header.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;

class UserInfoScrollListener implements AbsListView.OnScrollListener {
  final UserInfoActivity activity;

  UserInfoScrollListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {

  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                       int totalItemCount) {
    // Views are only measured and positioned once the header is laid out, so the offsets are
    // skipped otherwise.
    if (android.support.v4.view.ViewCompat.isLaidOut(activity.mHeaderView)) {
      int offset = activity.mTabContainer.getTop();
      int current = Math.abs(activity.mHeaderView.getTop());
      // With the tab container at top 250, 300 > 250 means the tabs have scrolled off and move to
      // the sticky container. The parent checks make each move happen only once, since addView
      // throws for a view that still has a parent.
      if (current > offset) {
        if (activity.mTabLayout.getParent() == activity.mTabContainer) {
          activity.mTabContainer.removeView(activity.mTabLayout);
          activity.mStickyContainer.addView(activity.mTabLayout);
        }
      } else {
        if (activity.mTabLayout.getParent() == activity.mStickyContainer) {
          activity.mStickyContainer.removeView(activity.mTabLayout);
          activity.mTabContainer.addView(activity.mTabLayout);
        }
      }

      // Adds the tops of each ancestor up to the header, giving the name's top in header
      // coordinates. The null check ends the walk if the header is never reached.
      int top = activity.mName.getTop();
      for (ViewParent p = activity.mName.getParent();
           p != activity.mHeaderView && p != null; p = p.getParent()) {
        top += ((View) p).getTop();
      }

      // While the name is still below the scrolled distance it stays shown and the title is
      // cleared. Once it scrolls past, its text becomes the title and the view turns INVISIBLE,
      // which keeps its layout space.
      if (top > current) {
        if (activity.mName.getVisibility() != View.VISIBLE) {
          activity.setTitle(null);
          activity.mName.setVisibility(View.VISIBLE);
        }
      } else {
        if (activity.mName.getVisibility() == View.VISIBLE) {
          activity.setTitle(activity.mName.getText());
          activity.mName.setVisibility(View.INVISIBLE);
        }
      }
    }
  }
}
