/*
 * Handles a tap on a row of the discount fragment's order list. The tapped order's action menu, a
 * list of groups, becomes a bottom grid dialog: its data is the order's stock, and each item's id
 * is the menu type. The picked item goes to a DiscountMenuListener built from this listener and
 * the order. An order with an empty menu shows no dialog.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.view.View;

import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.trade.dialog.TradeDialogs;
import com.valnovan.android.fenjile.trade.model.ActionMenu;
import com.valnovan.android.fenjile.trade.model.Order;
import com.valnovan.android.libui.LinearListView;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

/**
 * Builds and shows the action grid for a tapped order in the discount fragment's list.
 */
class OrderItemClickListener implements LinearListView.ItemClickListener {

    final DiscountFragment fragment;

    OrderItemClickListener( DiscountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(LinearListView linearListView, View view, int position, long id) {
        // A null item at the tapped position does nothing.
        Object oo = fragment.orderAdapter.getItem(position);
        if(oo != null){
            Order order = (Order)oo;

            List<List<ActionMenu>> items = order.actionMenu;

            BottomGridOptionDialog.Builder<BaseAsset> builder = new BottomGridOptionDialog.Builder<BaseAsset>(fragment.host).setData(order.stk).setCancelable(true);
            if (!CollectionUtils.isEmpty(items)) {
                // Each inner list becomes one group, and addGroup closes it after its items. For
                // example, [[a, b], [c]] gives two groups. Null entries are skipped, but a group
                // holding only nulls still gets its addGroup call.
                for (List<ActionMenu> subItem : items) {
                    for (ActionMenu menu : subItem) {
                        if (menu != null) {
                            // The icon and the enabled state both come from the menu type alone.
                            builder.addItem(menu.type, TradeDialogs.getMenuIcon(menu.type), menu.dispName, TradeDialogs.isMenuEnabled(menu.type));
                        }
                    }
                    builder.addGroup();
                }

                builder.setListener(new DiscountMenuListener(this, order)).show();
            }
        }
    }
}
