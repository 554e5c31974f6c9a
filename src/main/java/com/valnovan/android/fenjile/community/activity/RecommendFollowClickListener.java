/*
 * Handles the follow button of a recommended user row. A user already followed is unfollowed only
 * after a confirmation dialog, whose OK button runs RecommendUnfollowDialogListener; any other
 * user is followed at once through the activity's followPresenter. Both outcomes come back to
 * RecommendListActivity as FollowCallback calls.
 */
package com.valnovan.android.fenjile.community.activity;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.community.adapter.RecommendedAttentionAdapter;
import com.valnovan.android.fenjile.community.model.RecommendedAttention;

/**
 * Follow button of a recommended user: follows at once, and asks before unfollowing.
 */
class RecommendFollowClickListener implements RecommendedAttentionAdapter.OnFollowClickListener {

    final RecommendListActivity activity;

    RecommendFollowClickListener(RecommendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFollowClick(RecommendedAttention attention) {
        // Rows without user info are ignored, since both branches need userInfo.uId.
        if (attention != null && attention.userInfo != null) {
            if (attention.isFollow) {
                // The cancel button has no listener, so it only closes the dialog.
                new DialogBuilder(activity)
                        .setMessage(R.string.confirm_cancel_attention)
                        .setNegativeButton(R.string.btn_cancel, null)
                        .setPositiveButton(R.string.btn_ok, new RecommendUnfollowDialogListener(activity, attention))
                        .show();
            } else {
                activity.followPresenter.follow(activity, attention.userInfo.uId);
            }
        }
    }
}
