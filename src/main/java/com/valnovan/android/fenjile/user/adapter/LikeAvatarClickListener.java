/*
 * Opens the profile of the user who left the like when their avatar in a like message row is
 * tapped, passing userComment's id to UserInfoActivity through the adapter's context.
 */
package com.valnovan.android.fenjile.user.adapter;

import android.view.View;

import com.valnovan.android.fenjile.user.activity.UserInfoActivity;
import com.valnovan.android.fenjile.user.model.LikeMessage;

class LikeAvatarClickListener implements android.view.View.OnClickListener {
    final LikeMessageAdapter adapter;
    final LikeMessage message;

    LikeAvatarClickListener(LikeMessageAdapter adapter, LikeMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        UserInfoActivity.start(this.adapter.context, message.userComment.uId);
    }
}
