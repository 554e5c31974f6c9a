/*
 * Acts on a choice from the bottom option grid shown for one order on the trade screen. Choice 0
 * opens the asset's detail page. Choice 7 either shows a withdraw confirmation, whose confirm
 * button goes to WithdrawConfirmClickListener, or explains why the order cannot be withdrawn. Any
 * other choice does nothing.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.trade.dialog.TradeDialogs;
import com.valnovan.android.fenjile.trade.model.Order;

class OrderActionSelectListener implements BottomGridOptionDialog.ItemClickListener<BaseAsset> {

  final TradeActivity activity;
  final Order order;

  OrderActionSelectListener(TradeActivity activity, Order order) {
    this.activity = activity;
    this.order = order;
  }

  @Override public void onItemClick(BottomGridOptionDialog dialog, int which, BaseAsset data) {
    switch (which) {
      case 0: // view asset detail
        AssetUtils.openAssetDetail(activity.activity, data);
        break;
      case 7: // withdraw order
        // Withdrawing is offered unless isWithdrawEnable is exactly "N"; null or any other value
        // counts as allowed.
        if (!"N".equals(order.isWithdrawEnable)) {
          Spanned content = Html.fromHtml(activity.getString(R.string.withdraw_order, order.busTypeDesc));
          // The first color span in the HTML text is stretched over the whole text, so a span
          // covering characters 5 to 9 of a 30-character text ends up covering 0 to 30.
          ForegroundColorSpan[] spans = content.getSpans(0, content.length(), ForegroundColorSpan.class);
          CharSequence warn;
          if ((content instanceof Spannable) && (spans != null && spans.length > 0)) {
            ForegroundColorSpan span = spans[0];
            Spannable s = (Spannable) content;
            s.removeSpan(span);
            s.setSpan(span, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            warn = s;
          } else {
            // Without a Spannable result or a color span, plain text is used and the HTML styling
            // is dropped.
            warn = content.toString();
          }
          TradeDialogs.showWithdrawDialog(activity, order.stk, warn,
              order.field1Content, order.field1Desc,
              order.field2Content, order.field2Desc,
              new WithdrawConfirmClickListener(this));
        } else {
          new DialogBuilder(activity).setMessage(
              activity.getResources().getString(R.string.order_withdraw_not_allowed, order.cantWithdrawDesc))
              .setPositiveButton(R.string.btn_ok, null)
              .show();
        }
        break;
    }
  }
}
