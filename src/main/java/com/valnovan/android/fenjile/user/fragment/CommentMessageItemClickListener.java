/*
 * Opens the viewpoint page linked from a tapped comment message in a web view, with an empty
 * title.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.user.model.CommentMessage;

class CommentMessageItemClickListener implements AdapterView.OnItemClickListener {
    final CommentMessageFragment fragment;

    CommentMessageItemClickListener(CommentMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rows whose item is null or carries no viewpointInfo do nothing on tap.
        CommentMessage message = ((CommentMessage) adapterView.getAdapter().getItem(position));
        if ((message != null) && (message.viewpointInfo != null)) {
            WebViewActivity.start(fragment.host, "", message.viewpointInfo.url);
        }
    }
}
