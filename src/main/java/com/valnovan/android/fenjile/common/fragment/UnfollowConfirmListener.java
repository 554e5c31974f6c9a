/*
 * Runs the unfollow once the user confirms the dialog, reaching the fragment through the enclosing
 * action listener.
 */
package com.valnovan.android.fenjile.common.fragment;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.user.model.UserInfo;

class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    final SearchUserActionListener outer;
    final UserInfo info;

    UnfollowConfirmListener(SearchUserActionListener outer, UserInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // As with follows, the user is marked pending only when unfollow returns true.
        if (outer.fragment.userPresenter.unfollow(outer.fragment.getContext(), info.userInfo.uId)) {
            outer.fragment.followedUsers.add(info);
        }
    }
}
