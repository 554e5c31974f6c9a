/*
 * Keeps the community pager's chrome in step with the selected page: pages 0 and 1 show the
 * fragment's new-post button, and every other page hides it.
 */
package com.valnovan.android.fenjile.community.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.valnovan.android.fenjile.community.event.UpdateSignal;

class CommunityPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final CommunityFragment fragment;

    CommunityPageChangeListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0 || position == 1) {
            fragment.mNewPostBtn.setVisibility(View.VISIBLE);
        } else {
            fragment.mNewPostBtn.setVisibility(View.GONE);
        }
        // An UpdateSignal is posted on the default EventBus only when page 2 is selected while its
        // tab's red point is showing, so reopening that page with no red point posts nothing.
        if(position == 2 && fragment.redPointTab.redPoint.getVisibility() == View.VISIBLE) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateSignal());
        }
    }
}
