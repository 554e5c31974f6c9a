/*
 * Handles taps on rows of the main community list. It looks up the Post at the tapped position and
 * opens its url in WebViewActivity from CommunityMainFragment's host, with an empty string as
 * second argument.
 */
package com.valnovan.android.fenjile.community.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.community.model.Post;

class CommunityMainItemClickListener implements AdapterView.OnItemClickListener {

    final CommunityMainFragment fragment;

    CommunityMainItemClickListener(CommunityMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Null items are ignored below.
        Post post = (Post) parent.getAdapter().getItem(position);
        if (post != null) {
            WebViewActivity.start(fragment.host, "", post.url);
        }
    }
}
