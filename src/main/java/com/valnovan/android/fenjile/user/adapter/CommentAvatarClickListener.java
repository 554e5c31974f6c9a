/*
 * Opens the comment author's profile when the avatar in a comment message row is tapped. It starts
 * UserInfoActivity with fromUserComment's id, using the owning adapter's context.
 */
package com.valnovan.android.fenjile.user.adapter;

import android.view.View;

import com.valnovan.android.fenjile.user.activity.UserInfoActivity;
import com.valnovan.android.fenjile.user.model.CommentMessage;

class CommentAvatarClickListener implements android.view.View.OnClickListener {
    final CommentMessageAdapter adapter;
    final CommentMessage message;

    CommentAvatarClickListener(CommentMessageAdapter adapter, CommentMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        UserInfoActivity.start(this.adapter.context, message.fromUserComment.uId);
    }
}
