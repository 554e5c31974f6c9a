/*
 * Runs the action picked from a history order's bottom grid dialog. The chosen type selects which
 * screen to open for the dialog's asset. Every strategy-linked launch passes the order's
 * stgTransId so the new screen is tied to that strategy transaction.
 */
package com.valnovan.android.fenjile.trade.activity;

import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.trade.model.Order;

class HistoryOrderActionSelectListener implements BottomGridOptionDialog.ItemClickListener<BaseAsset> {

  final HistoryOrderItemClickListener parent;
  final Order order;

  HistoryOrderActionSelectListener(HistoryOrderItemClickListener parent, Order order) {
    this.parent = parent;
    this.order = order;
  }

  @Override public void onItemClick(BottomGridOptionDialog dialog, int type, BaseAsset model) {
    // type is the ActionMenu type of the chosen item
    switch (type) {
      case 0:
        AssetUtils.openAssetDetail(parent.activity.activity, model);
        break;
      case 1:
        // Cases 1 and 2 make the same call and differ only in the boolean, true for 1 and false
        // for 2. Cases 3 and 4 differ the same way.
        TradeActivity.launchWithStrategy(parent.activity.activity, model, true, "", 0, order.stgTransId, -1);
        break;
      case 2:
        TradeActivity.launchWithStrategy(parent.activity.activity, model, false, "", 0, order.stgTransId, -1);
        break;
      case 3:
        PurchaseRedemptionActivity.start(parent.activity.activity, null, true, model, 0,
            order.stgTransId, -1);
        break;
      case 4:
        PurchaseRedemptionActivity.start(parent.activity.activity, null, false, model, 0,
            order.stgTransId, -1);
        break;
      case 5: {
        // The boolean order is reversed here: type 5 passes false and type 6 passes true.
        SplitCombineActivity.launch(parent.activity.activity, null, false, model, 0,
            order.stgTransId, -1);
        break;
      }
      case 6: {
        SplitCombineActivity.launch(parent.activity.activity, null, true, model, 0,
            order.stgTransId, -1);
        break;
      }
      case 8: {
        // The arbitrage screens take only the strategy transaction id and do not use the selected
        // asset model.
        DiscountArbitrageActivity.start(parent.activity.activity, order.stgTransId);
        break;
      }
      case 10: {
        PremiumArbitrageActivity.start(parent.activity.activity, order.stgTransId);
        break;
      }
    }
  }
}
