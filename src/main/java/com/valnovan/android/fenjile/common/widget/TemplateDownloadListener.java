package com.valnovan.android.fenjile.common.widget;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link in the page is handed to the system (the browser), since the web view itself
 * downloads nothing.
 */
class TemplateDownloadListener implements DownloadListener {

    final TemplateWebView webView;

    TemplateDownloadListener(TemplateWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        // Uri.parse does not check the url; a link no app can open is caught below.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The web view's context need not be an Activity, and starting an activity from any other
        // context needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            webView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app can open this link; the download is not started.
        }
    }
}
