/*
 * Opens the tapped post's url in a web view. The post is read from the list's own adapter at the
 * tapped position, and the launch uses the owning activity's context.
 */
package com.valnovan.android.fenjile.community.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.community.model.Post;

class PostItemClickListener implements AdapterView.OnItemClickListener {

    final TopicRelatedActivity activity;

    PostItemClickListener(TopicRelatedActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes every adapter item is a Post. A null item is skipped, and the page
        // title is passed empty.
        Post post = (Post)parent.getAdapter().getItem(position);
        if(post != null){
            WebViewActivity.start(activity.activity,"",post.url);
        }
    }
}
