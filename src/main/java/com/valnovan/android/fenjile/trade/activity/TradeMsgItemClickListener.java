/*
 * Handles a tap on a trade message: marks it read, redraws the list so the change shows, and opens
 * its url in WebViewActivity if the url is not empty. A null item is ignored.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.trade.model.TradeMsg;

class TradeMsgItemClickListener implements AdapterView.OnItemClickListener {

  final TradeMsgActivity activity;

  TradeMsgItemClickListener(TradeMsgActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    TradeMsg msg = (TradeMsg) activity.adapter.getItem(position);
    if (msg != null) {
      msg.markRead();
      activity.adapter.notifyDataSetChanged();
      if (!TextUtils.isEmpty(msg.url)) {
        WebViewActivity.start(activity.activity, null, msg.url);
      }
    }
  }
}
