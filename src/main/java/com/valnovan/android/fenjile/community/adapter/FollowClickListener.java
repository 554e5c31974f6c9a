/*
 * Forwards a tap on a recommended user's follow button to the adapter's OnFollowClickListener,
 * passing that row's attention. The listener is read at tap time, and if none is set nothing
 * happens.
 */
package com.valnovan.android.fenjile.community.adapter;

import android.view.View;

import com.valnovan.android.fenjile.community.model.RecommendedAttention;

class FollowClickListener implements View.OnClickListener {
    final RecommendedAttentionAdapter adapter;
    final RecommendedAttention attention;

    FollowClickListener(RecommendedAttentionAdapter adapter, RecommendedAttention attention) {
        this.adapter = adapter;
        this.attention = attention;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onFollowClick(attention);
        }
    }
}
