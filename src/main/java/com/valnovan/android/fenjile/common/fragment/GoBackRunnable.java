/*
 * Runnable that moves the fragment's WebView one step back in its history, and does nothing when
 * the fragment has no WebView.
 */
package com.valnovan.android.fenjile.common.fragment;

class GoBackRunnable implements Runnable {
    final WebViewFragment fragment;

    GoBackRunnable(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mWebView != null)
            fragment.mWebView.goBack();
    }
}
