/*
 * Sends each tap in the stock detail action grid straight to TradeDialogs.performMenuAction, with
 * the ActionMenu stored under the tapped code and the fixed value 466. The boolean result is
 * ignored, so unlike the fund page there is no local switch to fall back on.
 */
package com.valnovan.android.fenjile.quotation.market.activity;

import android.util.SparseArray;

import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.trade.dialog.TradeDialogs;
import com.valnovan.android.fenjile.trade.model.ActionMenu;

class StockDetailActionMenuListener implements BottomGridOptionDialog.ItemClickListener<BaseAsset>{
    final StockDetailActivity activity;
    final SparseArray actionMenus;

    StockDetailActionMenuListener(StockDetailActivity activity, SparseArray actionMenus) {
        this.activity = activity;
        this.actionMenus = actionMenus;
    }

    @Override
    public void onItemClick(BottomGridOptionDialog dialog, int action, BaseAsset data) {
        TradeDialogs.performMenuAction(activity.activity, (ActionMenu) actionMenus.get(action), data, 466);
    }
}
