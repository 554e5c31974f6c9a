/*
 * Click handler for a user row's unfollow button: it passes the bound UserInfo to
 * onDeleteAttention on the UserAdapter's listener, looked up at click time, and does nothing when
 * no listener is set.
 */
package com.valnovan.android.fenjile.common.adapter;

import android.view.View;

import com.valnovan.android.fenjile.user.model.UserInfo;

class DeleteAttentionListener implements View.OnClickListener{

    final UserAdapter adapter;
    final UserInfo user;

    DeleteAttentionListener(UserAdapter adapter, UserInfo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onDeleteAttention(user);
        }
    }
}
