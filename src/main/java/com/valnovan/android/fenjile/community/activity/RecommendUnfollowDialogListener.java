/*
 * When the confirmation's OK button is pressed, unfollows the user through the activity's
 * followPresenter. The outcome comes back to RecommendListActivity through onUnfollowSucceeded or
 * onUnfollowError.
 */
package com.valnovan.android.fenjile.community.activity;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.community.model.RecommendedAttention;

/**
 * The positive button of the unfollow confirmation on the recommend list.
 */
class RecommendUnfollowDialogListener implements DialogInterface.OnClickListener {

    final RecommendListActivity activity;
    final RecommendedAttention attention;

    RecommendUnfollowDialogListener(RecommendListActivity activity, RecommendedAttention attention) {
        this.activity = activity;
        this.attention = attention;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The user id is read when the button is pressed, from the attention the dialog was opened
        // for.
        activity.followPresenter.unfollow(activity, attention.userInfo.uId);
    }
}
