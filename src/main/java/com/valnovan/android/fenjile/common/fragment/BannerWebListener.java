/*
 * Keeps the base progress handling and makes the banner visible once loading reaches 100 percent.
 */
package com.valnovan.android.fenjile.common.fragment;

import android.view.View;
import android.webkit.WebView;

import com.valnovan.android.fenjile.common.widget.TemplateWebView;

class BannerWebListener extends TemplateWebView.WebListener {
    final BannerFragment fragment;

    BannerWebListener(BannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        // mWeb is set to null on unbind, so a late progress callback must check it.
        if (progress >= 100 && fragment.mWeb != null) {
            fragment.mWeb.setVisibility(View.VISIBLE);
        }
    }
}
