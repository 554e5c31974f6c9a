/*
 * Opens the invite-friend screen from the empty fans list's action button.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.view.View;

import com.valnovan.android.fenjile.user.activity.InviteFriendActivity;

class FansInviteClickListener implements View.OnClickListener {
    final FansFragment fragment;

    FansInviteClickListener(FansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Started from the fragment's host, not from the fragment itself.
        InviteFriendActivity.start(fragment.host);
    }
}
