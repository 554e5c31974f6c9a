/*
 * Handles the reply button in a comment message row: a guest gets the login dialog, and anyone
 * else opens ReplyCommentActivity for the comment's cmtId with the sender's name. The login dialog
 * casts the adapter's context to Activity, so the adapter must be created with an Activity
 * context.
 */
package com.valnovan.android.fenjile.user.adapter;

import android.app.Activity;
import android.view.View;

import com.valnovan.android.fenjile.community.activity.ReplyCommentActivity;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.user.model.CommentMessage;

class ReplyClickListener implements android.view.View.OnClickListener {
    final CommentMessageAdapter adapter;
    final CommentMessage message;

    ReplyClickListener(CommentMessageAdapter adapter, CommentMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        if (UserUtils.isGuest()) {
            UserUtils.buildLoginDialog((Activity) adapter.context);
        } else {
            ReplyCommentActivity.start(adapter.context, message.cmtId, message.fromUserComment.uName);
        }
    }
}
