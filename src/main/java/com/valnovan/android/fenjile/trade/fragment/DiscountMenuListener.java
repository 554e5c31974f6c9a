/*
 * Handles taps in the bottom grid menu of an order. Type 0 opens the asset's detail page, and type
 * 7 shows a withdraw confirmation built from the order's two field labels and values. Its confirm
 * button is handled by DiscountWithdrawConfirmListener, which reads the order through this
 * listener, and any other type is ignored.
 */
package com.valnovan.android.fenjile.trade.fragment;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.trade.dialog.TradeDialogs;
import com.valnovan.android.fenjile.trade.model.Order;

class DiscountMenuListener implements BottomGridOptionDialog.ItemClickListener<BaseAsset> {

    final Order order;
    final OrderItemClickListener outer;

    DiscountMenuListener( OrderItemClickListener outer,  Order order) {
        this.outer = outer;
        this.order = order;
    }

    @Override
     public void onItemClick( BottomGridOptionDialog dialog, int position,  BaseAsset object) {
        switch (position) {
            case 0: {
                AssetUtils.openAssetDetail(outer.fragment.getContext(), object);
                break;
            }

            case 7: {
                // The confirm listener keeps a reference to this instance so it can reach order
                // and outer when it is clicked.
                TradeDialogs.showWithdrawDialog(outer.fragment.getActivity(), object,
                        outer.fragment.getString(R.string.trade_menu_withdraw),
                        order.field1Content, order.field1Desc, order.field2Content, order.field2Desc, new DiscountWithdrawConfirmListener( this));
                break;
            }

        }

    }
}
