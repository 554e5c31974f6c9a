package com.valnovan.android.fenjile.common.widget;

import com.valnovan.android.fenjile.common.util.NumberUtils;

/**
 * Forwards a share request from the bridge to the listener's onShare, converting two of the string
 * arguments first.
 */
class ShareRunnable implements Runnable {
  final TemplateWebView.JsBridge jsBridge;
  final String url;
  final String title;
  final String desc;
  final String imgUrl;
  final String aim;
  final String bus;

  ShareRunnable(TemplateWebView.JsBridge jsBridge, String url, String title, String desc, String imgUrl,
      String aim, String bus) {
    this.jsBridge = jsBridge;
    this.url = url;
    this.title = title;
    this.desc = desc;
    this.imgUrl = imgUrl;
    this.aim = aim;
    this.bus = bus;
  }

  @Override public void run(
  ) {
    // aim is turned into a list through parseList, and bus is parsed as an int that defaults to 2,
    // so an unparsable bus such as "x" gives 2.
    jsBridge.listener.onShare(url, title, desc, imgUrl, jsBridge.parseList(aim), NumberUtils.parseIntOrDefault(bus, 2));
  }
}
