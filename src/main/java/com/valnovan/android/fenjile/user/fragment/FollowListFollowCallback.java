/*
 * Handles the follow button on a row of FollowListFragment's list: a followed user (isFollow == 1)
 * is unfollowed only after a confirmation dialog, any other value follows at once through
 * followActionPresenter.
 */
package com.valnovan.android.fenjile.user.fragment;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.user.adapter.AttentionFansAdapter;
import com.valnovan.android.fenjile.user.model.FollowInfo;

class FollowListFollowCallback implements AttentionFansAdapter.OnFollowClickListener {
    final FollowListFragment fragment;

    FollowListFollowCallback(FollowListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFollowClick(FollowInfo info) {
        // Rows without a user are ignored, which lets FollowListUnfollowDialogListener read
        // info.userInfo without a null check.
        if (!(info == null || info.userInfo == null)) {
            if (info.isFollow == 1) {
                new DialogBuilder(fragment.getContext()).setMessage(R.string.confirm_cancel_attention).setNegativeButton(R.string.btn_cancel, null).setPositiveButton(R.string.btn_ok, new FollowListUnfollowDialogListener(this, info)).show();
            } else {
                fragment.followActionPresenter.follow(fragment.getContext(), info.userInfo.uId);
            }
        }
    }
}
