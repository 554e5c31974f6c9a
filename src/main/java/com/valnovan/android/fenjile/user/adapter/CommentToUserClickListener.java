/*
 * Opens the profile of the user being replied to when the @name span in a comment message is
 * tapped. The adapter creates this listener only in the branch where toUserComment is non-null.
 */
package com.valnovan.android.fenjile.user.adapter;

import android.view.View;

import com.valnovan.android.fenjile.user.activity.UserInfoActivity;
import com.valnovan.android.fenjile.user.model.CommentMessage;

class CommentToUserClickListener implements android.view.View.OnClickListener {
    final CommentMessageAdapter adapter;
    final CommentMessage message;

    CommentToUserClickListener(CommentMessageAdapter adapter, CommentMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        UserInfoActivity.start(this.adapter.context, message.toUserComment.uId);
    }
}
