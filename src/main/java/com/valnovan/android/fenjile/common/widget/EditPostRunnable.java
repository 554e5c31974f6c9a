/*
 * Delivers a numeric value from the bridge to the listener's onTimeout callback.
 */
package com.valnovan.android.fenjile.common.widget;

import com.valnovan.android.fenjile.common.util.NumberUtils;

class EditPostRunnable implements Runnable {
  final TemplateWebView.JsBridge jsBridge;
  final String content;

  EditPostRunnable(TemplateWebView.JsBridge jsBridge, String content) {
    this.jsBridge = jsBridge;
    this.content = content;
  }

  @Override public void run(
  ) {
    // The content is parsed as a long and defaults to -1, so "3000" gives 3000 and "x" gives -1.
    jsBridge.listener.onTimeout(NumberUtils.parseLongOrDefault(content, -1L));
  }
}
