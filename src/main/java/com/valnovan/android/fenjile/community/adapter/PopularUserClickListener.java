/*
 * Forwards a tap on a popular-user row's action icon to the adapter's OnAttentionClickListener,
 * passing that row's attention. The listener is read at tap time, and if none is set nothing
 * happens.
 */
package com.valnovan.android.fenjile.community.adapter;

import android.view.View;

import com.valnovan.android.fenjile.community.model.RecommendedAttention;

class PopularUserClickListener implements View.OnClickListener {
    final PopularUserAdapter adapter;
    final RecommendedAttention attention;

    PopularUserClickListener(PopularUserAdapter adapter, RecommendedAttention attention) {
        this.adapter = adapter;
        this.attention = attention;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAttentionClick(attention);
        }
    }
}
