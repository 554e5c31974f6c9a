/*
 * Turns a tap on a history order row into a bottom grid dialog of that order's action menus. The
 * dialog carries the order's asset as its data and is titled with the asset name and code prefix.
 * The selection goes to a HistoryOrderActionSelectListener holding this listener and the order.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.trade.dialog.TradeDialogs;
import com.valnovan.android.fenjile.trade.model.ActionMenu;
import com.valnovan.android.fenjile.trade.model.Order;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.DeviceUtils;

import java.util.Iterator;
import java.util.List;

class HistoryOrderItemClickListener implements AdapterView.OnItemClickListener {

  final HistoryOrderActivity activity;

  HistoryOrderItemClickListener(HistoryOrderActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The adapter item at the tapped position is cast to Order, so the list adapter must hold
    // Order items.
    final Order order = DeviceUtils.cast(activity.mList.getAdapter().getItem(position));
    List<List<ActionMenu>> menus = order.actionMenu;
    // With null or empty menus no dialog is shown and the tap has no effect.
    if(!CollectionUtils.isEmpty(menus)) {
      BottomGridOptionDialog.Builder builder = new BottomGridOptionDialog.Builder(activity.activity)
          .setData(order.stk)
          .setTitle(order.stk.name + " " + AssetUtils.getCodePrefix(order.stk.assetId))
          .setCancelable(true);

      // one section per menu group
      Iterator<List<ActionMenu>> iterator = menus.iterator();
      while (iterator.hasNext()) {
        List<ActionMenu> menuList = iterator.next();
        for (ActionMenu actionMenu : menuList) {
          // Null menu entries are skipped, so they produce no grid cell.
          if(actionMenu != null) {
            builder.addItem(actionMenu.type, TradeDialogs.getMenuIcon(actionMenu.type), actionMenu.dispName);
          }
        }
        // A group is closed after every inner list, even one whose entries were all null.
        builder.addGroup();
      }
      // Passing the order lets the chosen action read its stgTransId. The asset reaches the action
      // as the dialog's model.
      builder.setListener(new HistoryOrderActionSelectListener(this, order)).show();
    }
  }
}
