/*
 * Reacts to page load events for WebViewFragment. When a page starts, it decides whether the host
 * shows progress and resets the fragment. When a page finishes, it reports whether refresh applies
 * and passes on the page title. On a load error, it logs the details and switches the fragment to
 * its error state.
 */
package com.valnovan.android.fenjile.common.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.utils.MoneyFormatUtils;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.libui.state.StateProvider;

/**
 * Handle page events/errors
 */
class WebPageClient extends WebViewClient {
    final WebViewFragment fragment;

    WebPageClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favorIcon) {
        // Only a "share" value of exactly "0" hides progress; any other result, including null,
        // shows it.
        String shareValue = AppUtils.getQueryParam(url, "share");
        if (fragment.callback != null)
            fragment.callback.onProgressVisibleChanged(!"0".equals(shareValue));
        fragment.reset();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (fragment.callback != null) {
            // The page counts as refreshable exactly when the WebView can go back.
            fragment.callback.onRefreshableChanged(view.canGoBack());
        }

        if (fragment.callback != null && fragment.mWebView != null) {
            // The WebView's title is shortened with a limit of 22 and END mode, the same call that
            // WebViewCallback.onReceivedTitle uses.
            fragment.callback.onTitleReceived(MoneyFormatUtils.truncate(fragment.mWebView.getTitle(), 22, MoneyFormatUtils.TruncateMode.END));
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Each detail is logged on its own line before the fragment shows its error state.
        Logger.error("WebViewFragment", "onReceivedError:errorCode=" + errorCode);
        Logger.error("WebViewFragment", "onReceivedError:description=" + description);
        Logger.error("WebViewFragment", "onReceivedError:failingUrl=" + failingUrl);
        fragment.setLoadState(StateProvider.ViewStatus.ERROR);
    }
}
