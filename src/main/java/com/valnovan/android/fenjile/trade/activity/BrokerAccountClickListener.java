/*
 * Opens the broker account web page in WebViewActivity when a view on the broker list screen is
 * clicked.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;

import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.activity.WebViewActivity;

class BrokerAccountClickListener implements View.OnClickListener {

  final BrkListActivity activity;

  BrokerAccountClickListener(BrkListActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // The empty string is passed as the page title, and the address is built by UrlHelper for the
    // "/broker_account" path.
    WebViewActivity.start(activity.activity, "",
        UrlHelper.buildPort9014Url("/broker_account"));
  }
}
