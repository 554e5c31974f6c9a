/*
 * Receives the result of the thumbnail request made by WeixinTimelineShareProcess.process and
 * completes the share via sendWebpage with the title, URL and description saved at construction. A
 * delivered bitmap is used as the thumbnail. onShared passes null, which makes sendWebpage fall
 * back to ShareConfig.loadIcon. The tag argument is ignored.
 */
package com.valnovan.android.share3;

import android.content.Context;
import android.graphics.Bitmap;

import com.valnovan.android.share.ShareRequester;

class WeixinTimelineShareCallback implements ShareRequester.Listener {

    final WeixinTimelineShareProcess outerProcess;
    final Context context;
    final String title;
    final String url;
    final String description;

    WeixinTimelineShareCallback(WeixinTimelineShareProcess outerProcess, Context context, String title, String url, String description) {
        this.outerProcess = outerProcess;
        this.context = context;
        this.title = title;
        this.url = url;
        this.description = description;
    }

    @Override
    public void onSharedImage(String tag, Bitmap thumbnail) {
        outerProcess.sendWebpage(context, title, url, description, thumbnail);
    }

    @Override
    public void onShared(String tag) {
        outerProcess.sendWebpage(context, title, url, description, null);
    }

}
