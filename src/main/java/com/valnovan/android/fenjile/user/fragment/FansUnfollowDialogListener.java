/*
 * Runs the unfollow request once the user confirms the dialog built by FansFollowCallback.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.user.model.FollowInfo;

class FansUnfollowDialogListener implements DialogInterface.OnClickListener {
    final FansFollowCallback callback;
    final FollowInfo info;

    FansUnfollowDialogListener(FansFollowCallback callback, FollowInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // info.userInfo is known to be non-null here because FansFollowCallback builds this
        // listener only after checking it; the button index is not read.
        callback.fragment.followPresenter.unfollow(callback.fragment.getContext(), info.userInfo.uId);
    }
}
