/*
 * Handles the publish button. Guests are shown UserUtils' login dialog instead. Logged-in users go
 * to PublishPostActivity, which is started from the owning CommunityFragment's host.
 */
package com.valnovan.android.fenjile.community.fragment;

import android.view.View;

import com.valnovan.android.fenjile.community.activity.PublishPostActivity;
import com.valnovan.android.fenjile.user.helper.UserUtils;

class CommunityPublishClickListener implements View.OnClickListener{
    final CommunityFragment fragment;

    CommunityPublishClickListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (UserUtils.isGuest()) {
            UserUtils.buildLoginDialog(fragment.host);
        } else {
            PublishPostActivity.start(fragment.host);
        }
    }
}
