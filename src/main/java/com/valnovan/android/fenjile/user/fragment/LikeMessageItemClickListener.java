/*
 * Opens the viewpoint page linked from a tapped like message in a web view, passing an empty
 * title.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.user.model.LikeMessage;

class LikeMessageItemClickListener implements AdapterView.OnItemClickListener {
    final LikeMessageFragment fragment;

    LikeMessageItemClickListener(LikeMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Tapped rows whose item is null or has no viewpointInfo are left alone.
        LikeMessage message = ((LikeMessage) adapterView.getAdapter().getItem(position));
        if ((message != null) && (message.viewpointInfo != null)) {
            WebViewActivity.start(fragment.host, "", message.viewpointInfo.url);
        }
    }
}
