/*
 * A chrome client for a TemplateWebView. It runs WebChromeClient's default handling and then
 * passes progress, title and close-window events to the view's listener when one is set;
 * close-window also logs a debug line. JavaScript prompts and alerts go straight to the default
 * handling.
 */
package com.valnovan.android.fenjile.common.widget;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valnovan.android.utils.Logger;

class TemplateWebChromeClient extends WebChromeClient {

    final TemplateWebView webView;

    TemplateWebChromeClient(TemplateWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The listener is read on every event, so setting it after this client is installed still
        // takes effect.
        if (webView.listener != null) {
            webView.listener.onProgressChanged(view, newProgress);
        }

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (webView.listener != null) {
            webView.listener.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        Logger.debug("TemplateWebView", "onCloseWindow");
        if (null != webView.listener) {
            webView.listener.onCloseWindow();
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
            JsPromptResult result) {
        // The default returns false, which leaves the WebView to show its own prompt dialog.
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The default returns false, so the WebView shows its standard alert dialog.
        return super.onJsAlert(view, url, message, result);
    }
}
