/*
 * Handles taps on the recommend entry. Guests get UserUtils' login dialog. Any other user is sent
 * to RecommendListActivity. Both are started from the owning CommunityFollowFragment's host.
 */
package com.valnovan.android.fenjile.community.fragment;

import android.view.View;

import com.valnovan.android.fenjile.community.activity.RecommendListActivity;
import com.valnovan.android.fenjile.user.helper.UserUtils;

class CommunityFollowRecommendClickListener implements View.OnClickListener {

    final CommunityFollowFragment fragment;

    CommunityFollowRecommendClickListener(CommunityFollowFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (UserUtils.isGuest()) {
            UserUtils.buildLoginDialog(fragment.host);
        } else {
            RecommendListActivity.start(fragment.host);
        }
    }
}
