/*
 * Passes the enable flag from the bridge to the listener's onSwipeRefreshChanged as the raw,
 * unparsed string.
 */
package com.valnovan.android.fenjile.common.widget;

class SwipeRefreshRunnable implements Runnable {
  final TemplateWebView.JsBridge jsBridge;
  final String enable;

  SwipeRefreshRunnable(TemplateWebView.JsBridge jsBridge, String enable) {
    this.jsBridge = jsBridge;
    this.enable = enable;
  }

  @Override public void run(
  ) {
    jsBridge.listener.onSwipeRefreshChanged(enable);
  }
}
