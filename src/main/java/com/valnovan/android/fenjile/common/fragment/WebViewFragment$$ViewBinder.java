/*
 * Binds WebViewFragment's web view and progress bar as required views, so binding fails if the
 * layout lacks either id. Unbind sets both fields back to null, which the fragment's mWebView null
 * checks guard against.
 */
package com.valnovan.android.fenjile.common.fragment;

import android.view.View;

import com.valnovan.android.fenjile.R;

public class WebViewFragment$$ViewBinder<T extends WebViewFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
