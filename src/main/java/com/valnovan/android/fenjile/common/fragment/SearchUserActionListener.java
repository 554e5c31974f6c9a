/*
 * Handles the follow and unfollow buttons in the user list. Following starts at once, while
 * unfollowing first asks for confirmation and leaves the work to UnfollowConfirmListener.
 */
package com.valnovan.android.fenjile.common.fragment;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.adapter.UserAdapter;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.user.model.UserInfo;

class SearchUserActionListener implements UserAdapter.UserActionListener {
    final SearchUserFragment fragment;

    SearchUserActionListener(SearchUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddAttention(UserInfo user) {
        // The user joins the pending set only when follow returns true; SearchUserFragment's
        // callbacks later find it by uId and remove it.
        if (fragment.userPresenter.follow(fragment.getContext(), user.userInfo.uId)) {
            fragment.followedUsers.add(user);
        }
    }

    @Override
    public void onDeleteAttention(final UserInfo user) {
        // Cancel has no listener, so it only closes the dialog, and only OK runs the unfollow.
        new DialogBuilder(fragment.host)
                .setMessage(R.string.confirm_cancel_attention)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.btn_ok, new UnfollowConfirmListener(this, user))
                .show();
    }
}
