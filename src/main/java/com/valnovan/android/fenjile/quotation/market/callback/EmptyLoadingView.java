/*
 * No-op LoadingView for callers that need a loading callback but have nothing to show; each method
 * ignores its input.
 */
package com.valnovan.android.fenjile.quotation.market.callback;

public class EmptyLoadingView implements LoadingView {
    @Override
    public void showLoading() {
        // Do nothing
    }

    @Override
    public void hideLoading() {
        // Do nothing
    }

    @Override
    public void onError(int code, String message, String timestamp) {
        // Do nothing
    }

    @Override
    public void onLoadMoreError(int code, String message, String timestamp) {
        // Do nothing
    }
}
