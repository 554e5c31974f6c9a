/*
 * Forwards a follow button tap, with its row's FollowInfo, to the adapter's listener, looked up at
 * click time; when no listener is set the tap is ignored.
 */
package com.valnovan.android.fenjile.user.adapter;

import android.view.View;

import com.valnovan.android.fenjile.user.model.FollowInfo;

class FollowClickListener implements View.OnClickListener {
    final AttentionFansAdapter adapter;
    final FollowInfo info;

    FollowClickListener(AttentionFansAdapter adapter, FollowInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onFollowClick(this.info);
        }

    }
}
