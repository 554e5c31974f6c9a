package com.valnovan.android.fenjile.common.adapter;

import android.view.View;

/**
 * Passes the post string to the adapter listener; without a listener the click does nothing.
 */
class PostStringClickListener implements View.OnClickListener{

    final SearchPostAdapter adapter;
    final String post;

    PostStringClickListener(SearchPostAdapter adapter, String post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPostClick(post);
        }
    }
}
