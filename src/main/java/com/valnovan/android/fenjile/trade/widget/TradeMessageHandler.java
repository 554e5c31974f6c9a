/*
 * Runs the trade layout's deferred work on its Handler, chosen by message.what. Message 1 starts a
 * trade calculation, message 2 recomputes the order amount shown in a popup under the quantity
 * field, and message 3 hides that popup. AmountRecalcWatcher posts 2 after every edit, and
 * handling 2 schedules 3.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.utils.ResourceUtils;

class TradeMessageHandler implements Handler.Callback {
  final TradeLayout layout;

  TradeMessageHandler(TradeLayout layout) {
    this.layout = layout;
  }

  @Override
  public boolean handleMessage(Message message) {
    // Nothing is done once the hosting Activity is finishing, so no calculation or popup starts on
    // a closing screen.
    if (this.layout.getContext() instanceof Activity && ((Activity) this.layout.getContext())
        .isFinishing()) return false;

    switch (message.what) {
      case 1:
        if (null != this.layout.asset) {
          String code = this.layout.mPrice.getText().toString();

          // The price field's text becomes assetCodeKey and orderPending is set before
          // calculateTrade runs with the current buy or sell mode.
          if (!TextUtils.isEmpty(code)) {
            this.layout.assetCodeKey = code;
            this.layout.orderPending = true;

            this.layout.tradeController.calculateTrade(this.layout.getContext(), this.layout.asset.assetId, this.layout.assetCodeKey, this.layout.buyMode);
          }
        }
        break;

      case 2:
        String price = this.layout.mPrice.getText().toString();
        String quantity = this.layout.mQuantity.getText().toString();

        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(quantity)) break;

        // Unparsable text counts as 0, which takes the hide branch below. For example, price "1.5"
        // and quantity "200" give an amount of 300.0 yuan.
        double dPrice = NumberUtils.parseDoubleOrDefault(price, 0);
        int iQuantity = NumberUtils.parseIntOrDefault(quantity, 0);

        // 显示金额，单位元
        if (Double.compare(dPrice, 0) > 0 && iQuantity > 0) {
          // 显示金额
          String amount = NumberUtils.formatAmount(dPrice * iQuantity, false);
          this.layout.popupText.setText(this.layout.getResources().getString(R.string.rmb_with_value, amount));

          if (!this.layout.popupWindow.isShowing()) {
            this.layout.popupWindow.showAsDropDown(this.layout.mQuantity, 0, -ResourceUtils.dpToPx(2.0F));
          }

          // Removing any pending 3 first restarts the 3000 ms hide timer, so the popup stays up
          // while the user keeps typing.
          this.layout.handler.removeMessages(3);
          this.layout.handler.sendEmptyMessageDelayed(3, 3000);
        } else {
          this.layout.handler.removeMessages(3);
          this.layout.handler.sendEmptyMessage(3);
        }
        break;

      case 3:
        this.layout.popupWindow.dismiss();
        break;
    }

    // Returning false lets the Handler's own handleMessage run as well.
    return false;
  }
}
