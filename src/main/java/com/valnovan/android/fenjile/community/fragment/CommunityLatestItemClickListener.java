/*
 * Handles taps on rows of the latest-posts list. It reads the row's Post from the adapter and
 * opens its url in WebViewActivity through the owning CommunityLatestFragment's host, with an
 * empty string as second argument.
 */
package com.valnovan.android.fenjile.community.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.community.model.Post;

class CommunityLatestItemClickListener implements AdapterView.OnItemClickListener {

    final CommunityLatestFragment fragment;

    CommunityLatestItemClickListener(CommunityLatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item is skipped, and so is the launch.
        Post post = (Post) parent.getAdapter().getItem(position);
        if (post != null) {
            WebViewActivity.start(fragment.host, "", post.url);
        }
    }
}
