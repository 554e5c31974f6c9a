/*
 * Handles taps in the premium fragment's order menu. Type 0 opens the asset's detail page, and
 * type 7 shows a withdraw confirmation built from the order's field labels and values, confirmed
 * through PremiumWithdrawConfirmListener. Any other type is ignored.
 */
package com.valnovan.android.fenjile.trade.fragment;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.trade.dialog.TradeDialogs;
import com.valnovan.android.fenjile.trade.model.Order;

class PremiumMenuListener implements BottomGridOptionDialog.ItemClickListener<BaseAsset> {
    final Order order;
    final PremiumMenuItemListener outer;

    PremiumMenuListener(PremiumMenuItemListener outer,  Order order) {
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
                // The fragment is reached through the item listener that built the dialog, which
                // is why outer is a PremiumMenuItemListener.
                TradeDialogs.showWithdrawDialog(outer.fragment.getActivity(), object,
                        outer.fragment.getString(R.string.trade_menu_withdraw),
                        order.field1Content, order.field1Desc, order.field2Content, order.field2Desc, new PremiumWithdrawConfirmListener( this));
                break;
            }

        }
    }
}
