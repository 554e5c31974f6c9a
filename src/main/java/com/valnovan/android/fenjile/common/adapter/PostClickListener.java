/*
 * Opens the tapped post's url in WebViewActivity, started from the context held by the owning
 * PostAdapter; the post is fixed when the row is bound.
 */
package com.valnovan.android.fenjile.common.adapter;

import android.view.View;

import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.community.model.Post;

class PostClickListener implements View.OnClickListener{

    final PostAdapter adapter;
    final Post post;

    PostClickListener(PostAdapter adapter, Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.start(adapter.context,"",post.url);
    }
}
