/*
 * Opens the tapped system message's link in the in-app web view with an empty title, then marks
 * that message read. Items that are null or have an empty URL are ignored and stay unread.
 */
package com.valnovan.android.fenjile.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.user.model.SystemMessage;

class SystemMessageItemClickListener implements AdapterView.OnItemClickListener {
    final SystemMessageActivity activity;

    SystemMessageItemClickListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SystemMessage message = (SystemMessage) parent.getAdapter().getItem(position);
        if (message != null && !TextUtils.isEmpty(message.url)) {
            WebViewActivity.start(activity.activity, "", message.url);
            message.markRead();
            // Redraws the rows so the read state set by markRead shows at once.
            activity.mAdapter.notifyDataSetChanged();
        }
    }
}
