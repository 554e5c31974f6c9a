/*
 * Passes the bridge's source string, unchanged, to the listener's onLogin callback when run.
 */
package com.valnovan.android.fenjile.common.widget;

class LoginRunnable implements Runnable {
  final TemplateWebView.JsBridge jsBridge;
  final String busSource;

  LoginRunnable(TemplateWebView.JsBridge jsBridge, String busSource) {
    this.jsBridge = jsBridge;
    this.busSource = busSource;
  }

  @Override public void run(
  ) {
    jsBridge.listener.onLogin(busSource);
  }
}
