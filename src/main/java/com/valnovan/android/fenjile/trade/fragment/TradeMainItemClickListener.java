/*
 * Reacts to a tap on a row of the trade main list according to the fragment's current tab. On tab
 * 0 the row is a Balance: a locked one opens the weapon detail screen, and otherwise a titled
 * bottom grid menu is built from its action menus and handled by BalanceMenuListener. On tab 1 the
 * row is an Order whose menu is handled by OrderMenuListener. On tab 2 a PolicyTrade opens the
 * arbitrage screen for its strategy.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.trade.activity.DiscountArbitrageActivity;
import com.valnovan.android.fenjile.trade.activity.PremiumArbitrageActivity;
import com.valnovan.android.fenjile.trade.dialog.TradeDialogs;
import com.valnovan.android.fenjile.trade.model.ActionMenu;
import com.valnovan.android.fenjile.trade.model.Balance;
import com.valnovan.android.fenjile.trade.model.Order;
import com.valnovan.android.fenjile.trade.model.PolicyTrade;
import com.valnovan.android.fenjile.weapon.activity.WeaponDetailActivity;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.DeviceUtils;

import java.util.List;

class TradeMainItemClickListener implements AdapterView.OnItemClickListener {

    final TradeMainFragment fragment;

    TradeMainItemClickListener(TradeMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tabs other than 0, 1 and 2 ignore the tap.
        switch (fragment.currentTab) {
            case 0: {
                // The row type is taken on trust from the current tab, so the adapter must hold
                // Balance rows while tab 0 is shown.
                Balance balance = DeviceUtils.cast(fragment.mList.getAdapter().getItem(position));
                // Only the exact string "Y" counts, and TextUtils.equals treats a null goUnlock as
                // not equal, so null falls through to the menu branch.
                if(TextUtils.equals(balance.goUnlock, "Y")){
                    //去解锁
                    WeaponDetailActivity.start(fragment.getContext(),fragment,balance.unlockToolCode, 99);
                } else {
                    List<List<ActionMenu>> items = balance.actionMenu;

                    // The title is the asset name, a space, then the code prefix derived from its
                    // assetId.
                    BottomGridOptionDialog.Builder<BaseAsset> builder = new BottomGridOptionDialog.Builder<BaseAsset>(fragment.host).setData(balance.stk).setTitle(balance.stk.name + " " + AssetUtils.getCodePrefix(balance.stk.assetId)).setCancelable(true);
                    // Without action menus, no dialog is shown and the tap has no visible effect.
                    if (!CollectionUtils.isEmpty(items)) {
                        // Keyed by menu type so BalanceMenuListener can look up the ActionMenu for
                        // the tapped type; if a type repeats, the last menu put wins.
                        SparseArray<ActionMenu> menuItems = new SparseArray<ActionMenu>();
                        for (List<ActionMenu> subItem : items) {
                            for (ActionMenu menu : subItem) {
                                if (menu != null) {
                                    // Unlike the order branch, no enabled flag is passed for
                                    // balance items.
                                    builder.addItem(menu.type, TradeDialogs.getMenuIcon(menu.type), menu.dispName);
                                    menuItems.put(menu.type, menu);
                                }
                            }
                            builder.addGroup();
                        }

                        builder.setListener(new BalanceMenuListener(this, balance, menuItems)).show();
                    }

                }


                break;
            }
            case 1: {
                Order order = DeviceUtils.cast(fragment.mList.getAdapter().getItem(position));

                List<List<ActionMenu>> items = order.actionMenu;

                // The title uses the same format as the balance menu.
                BottomGridOptionDialog.Builder<BaseAsset> builder = new BottomGridOptionDialog.Builder<BaseAsset>(fragment.host).setData(order.stk).setTitle(order.stk.name + " " + AssetUtils.getCodePrefix(order.stk.assetId)).setCancelable(true);
                if (!CollectionUtils.isEmpty(items)) {
                    for (List<ActionMenu> subItem : items) {
                        for (ActionMenu menu : subItem) {
                            if (menu != null) {
                                builder.addItem(menu.type, TradeDialogs.getMenuIcon(menu.type), menu.dispName, TradeDialogs.isMenuEnabled(menu.type));
                            }
                        }
                        builder.addGroup();
                    }

                    builder.setListener(new OrderMenuListener(this, order)).show();
                }

                break;
            }
            case 2: {
                PolicyTrade trade = DeviceUtils.cast(fragment.mList.getAdapter().getItem(position));

                // stgType must not be null, since a switch on a null String throws
                // NullPointerException; values other than "D" and "C" do nothing.
                switch (trade.stgType) {
                    case "D":
                        PremiumArbitrageActivity.start(fragment.getContext(), trade.stgTransId);
                        break;
                    case "C":
                        DiscountArbitrageActivity.start(fragment.getContext(), trade.stgTransId);
                        break;
                }

                break;
            }
        }
    }
}
