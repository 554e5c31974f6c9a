/*
 * Opens the tapped post's url in WebViewActivity, passing an empty string as the second argument
 * and the owning CommunityFollowFragment's host as the first; a null adapter item opens nothing.
 */
package com.valnovan.android.fenjile.community.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.community.model.Post;

class CommunityFollowItemClickListener implements AdapterView.OnItemClickListener {

    final CommunityFollowFragment fragment;

    CommunityFollowItemClickListener(CommunityFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast expects every item of the list's adapter to be a Post.
        Post post = (Post) parent.getAdapter().getItem(position);
        if (post != null) {
            WebViewActivity.start(fragment.host, "", post.url);
        }
    }
}
