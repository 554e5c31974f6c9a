/*
 * Handles taps on the favorites list. It casts the adapter item at the tapped position to Post
 * and, when it is not null, opens its url in WebViewActivity from FavoriteFragment's host.
 */
package com.valnovan.android.fenjile.community.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.community.model.Post;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

    final FavoriteFragment fragment;

    FavoriteItemClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Post post = (Post) parent.getAdapter().getItem(position);
        if (post != null) {
            WebViewActivity.start(fragment.host, "", post.url);
        }
    }
}
