/*
 * Sits between the web view and an optional outer client: it refreshes the JS bridge for each page
 * that starts loading, then forwards each event to the outer client. The outer client is read
 * fresh from the web view on every call.
 */
package com.valnovan.android.fenjile.common.widget;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the JS bridge in step with the page being loaded and hands every page event to the outer
 * client of the TemplateWebView, when one is set.
 */
class TemplateWebViewClient extends WebViewClient {

    final TemplateWebView webView;

    TemplateWebViewClient(TemplateWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The outer client decides alone; without one the default handling applies.
        if (webView.outerWebViewClient != null) {
            return webView.outerWebViewClient.shouldOverrideUrlLoading(view, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The bridge is updated before the outer client hears of the page, so by then the bridge
        // already matches the new url.
        super.onPageStarted(view, url, favicon);
        webView.updateJsBridge(url);
        if (webView.outerWebViewClient != null) {
            webView.outerWebViewClient.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView.outerWebViewClient != null) {
            webView.outerWebViewClient.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Forwarded after the default handling, as the other page events are.
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (webView.outerWebViewClient != null) {
            webView.outerWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
