/*
 * Forwards an image tap from the web page's bridge to its listener. It parses the image list and
 * reports the list with the tapped position.
 */
package com.valnovan.android.fenjile.common.widget;

import java.util.ArrayList;

import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.utils.CollectionUtils;

class ClickImgRunnable implements Runnable {
  final TemplateWebView.JsBridge jsBridge;
  final String imageList;
  final String index;

  ClickImgRunnable(TemplateWebView.JsBridge jsBridge, String imageList, String index) {
    this.jsBridge = jsBridge;
    this.imageList = imageList;
    this.index = index;
  }

  @Override public void run(
  ) {
    ArrayList<String> list = jsBridge.parseList(imageList);
    if (!CollectionUtils.isEmpty(list)) {
      // A missing or non-numeric index falls back to 0, so "abc" opens the first image. If the
      // parsed list is empty, no call is made.
      jsBridge.listener.onImagesClicked(list, NumberUtils.parseIntOrDefault(index, 0));
    }
  }
}
