/*
 * Opens the profile of the user in a tapped row of the follow list.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.user.activity.UserInfoActivity;
import com.valnovan.android.fenjile.user.model.FollowInfo;

class FollowItemClickListener implements AdapterView.OnItemClickListener {
    final FollowListFragment fragment;

    FollowItemClickListener(FollowListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Items that are null or carry no userInfo are ignored, so such taps do nothing.
        FollowInfo info = ((FollowInfo) adapterView.getItemAtPosition(position));
        if ((info != null) && (info.userInfo != null)) {
            UserInfoActivity.start(fragment.getContext(), info.userInfo.uId);
        }
    }
}
