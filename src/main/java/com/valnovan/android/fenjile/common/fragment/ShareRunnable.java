/*
 * Builds a ShareContent from the share details stored on the fragment and opens the share dialog
 * with them.
 */
package com.valnovan.android.fenjile.common.fragment;

import com.valnovan.android.fenjile.application.config.ShareChannels;
import com.valnovan.android.fenjile.common.util.ShareHelper;
import com.valnovan.android.share.ShareContent;

class ShareRunnable implements Runnable {

    final WebViewFragment fragment;

    ShareRunnable(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ShareContent curShareInfo = new ShareContent(0);
        curShareInfo.setUrl(fragment.getShareTitle());
        curShareInfo.setDescription(fragment.getShareUrl());
        curShareInfo.setText(fragment.getShareEncodedUrl());
        curShareInfo.setTag(fragment.pageUrl);
        // Channels come from fragment.history, which WebViewCallback.onShareInfo sets; when it is
        // null or empty, the app's default ShareChannels.channels list is used instead.
        if (fragment.history == null || fragment.history.size() == 0) {
            ShareHelper.showShareDialog(fragment.host, curShareInfo, ShareChannels.channels, fragment.stage);
        } else {
            ShareHelper.showShareDialog(fragment.host, curShareInfo, fragment.history, fragment.stage);
        }
    }
}
