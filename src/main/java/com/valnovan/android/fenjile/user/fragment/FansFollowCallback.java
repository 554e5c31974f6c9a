/*
 * Handles the follow button on a row of FansFragment's list: an already-followed user is
 * unfollowed only after a confirmation dialog, any other user is followed at once.
 */
package com.valnovan.android.fenjile.user.fragment;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.user.adapter.AttentionFansAdapter;
import com.valnovan.android.fenjile.user.model.FollowInfo;

/**
 * Same follow or unfollow logic as FollowListFollowCallback, but routed to FansFragment's
 * followPresenter.
 */
class FansFollowCallback implements AttentionFansAdapter.OnFollowClickListener {
    final FansFragment fragment;

    FansFollowCallback(FansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFollowClick(FollowInfo info) {
        // Rows without a user are ignored, which lets FansUnfollowDialogListener read
        // info.userInfo without a null check.
        if (!(info == null || info.userInfo == null)) {
            // Only isFollow == 1 counts as followed; any other value takes the follow branch.
            if (info.isFollow == 1) {
                new DialogBuilder(fragment.getContext()).setMessage(R.string.confirm_cancel_attention).setNegativeButton(R.string.btn_cancel, null).setPositiveButton(R.string.btn_ok, new FansUnfollowDialogListener(this, info)).show();
            } else {
                // The row is updated only once the presenter reports back through
                // FansFragment.onFollowSucceeded.
                fragment.followPresenter.follow(fragment.getContext(), info.userInfo.uId);
            }
        }
    }
}
