/*
 * Sends the unfollow request for the row's user once the confirmation dialog built by
 * FollowListFollowCallback is accepted.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.user.model.FollowInfo;

class FollowListUnfollowDialogListener implements DialogInterface.OnClickListener {
    final FollowListFollowCallback callback;
    final FollowInfo info;

    FollowListUnfollowDialogListener(FollowListFollowCallback callback, FollowInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // info.userInfo is non-null here because FollowListFollowCallback creates this listener
        // only after checking it.
        callback.fragment.followActionPresenter.unfollow(callback.fragment.getContext(), info.userInfo.uId);
    }
}
