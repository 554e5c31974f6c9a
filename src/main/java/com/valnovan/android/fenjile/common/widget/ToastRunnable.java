/*
 * Hands the bridge's message string, unchanged, to the listener's onToast callback when run.
 */
package com.valnovan.android.fenjile.common.widget;

class ToastRunnable implements Runnable {
  final TemplateWebView.JsBridge jsBridge;
  final String message;

  ToastRunnable(TemplateWebView.JsBridge jsBridge, String message) {
    this.jsBridge = jsBridge;
    this.message = message;
  }

  @Override public void run(
  ) {
    jsBridge.listener.onToast(message);
  }
}
