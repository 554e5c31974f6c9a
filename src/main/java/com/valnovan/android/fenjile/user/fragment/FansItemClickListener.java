/*
 * Opens the profile of the user in a tapped row of the fans list.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.user.activity.UserInfoActivity;
import com.valnovan.android.fenjile.user.model.FollowInfo;

class FansItemClickListener implements AdapterView.OnItemClickListener {
    final FansFragment fragment;

    FansItemClickListener(FansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // Reads the row through the list itself; items that are null or have no userInfo are
        // ignored, so such taps do nothing.
        FollowInfo follow = (FollowInfo) adapterView.getItemAtPosition(pos);
        if (follow != null && follow.userInfo != null) {
            UserInfoActivity.start(fragment.getContext(), follow.userInfo.uId);
        }
    }
}
