/*
 * Turns a tap in the bottom grid menu of an order on the trade main page into an action. Types 1
 * to 6 pass the tapped asset and the order's stgTransId to the trade, purchase/redemption and
 * split/combine screens. Types 8 and 10 open the discount or premium arbitrage screen for the
 * order's strategy, type 7 asks for withdraw confirmation, and any other type is ignored.
 */
package com.valnovan.android.fenjile.trade.fragment;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.trade.activity.DiscountArbitrageActivity;
import com.valnovan.android.fenjile.trade.activity.PremiumArbitrageActivity;
import com.valnovan.android.fenjile.trade.activity.PurchaseRedemptionActivity;
import com.valnovan.android.fenjile.trade.activity.SplitCombineActivity;
import com.valnovan.android.fenjile.trade.activity.TradeActivity;
import com.valnovan.android.fenjile.trade.dialog.TradeDialogs;
import com.valnovan.android.fenjile.trade.model.Order;

class OrderMenuListener implements BottomGridOptionDialog.ItemClickListener<BaseAsset> {

    final Order order;
    final TradeMainItemClickListener outer;

    OrderMenuListener(TradeMainItemClickListener outer,  Order order) {
        this.outer = outer;
        this.order = order;
    }

    @Override
     public void onItemClick( BottomGridOptionDialog dialog, int position,  BaseAsset object) {

        // Here object is the asset the dialog hands back; TradeMainItemClickListener gave the
        // builder order.stk as its data.
        switch (position) {
            case 0: {
                AssetUtils.openAssetDetail(outer.fragment.getContext(), object);
                break;
            }

            case 1: {
                // Each launch in cases 1 to 6 passes quantity 0 and -1 as the last argument, and
                // types 1 and 2 differ only in the boolean.
                TradeActivity.launchWithStrategy(outer.fragment.getContext(), object, true, "", 0, order.stgTransId, -1);
                break;
            }

            case 2: {
                TradeActivity.launchWithStrategy(outer.fragment.getContext(), object, false, "", 0, order.stgTransId, -1);
                break;
            }

            case 3: {
                // The null argument fills the slot where DiscountRedeemClickListener passes the
                // fragment.
                PurchaseRedemptionActivity.start(outer.fragment.getContext(), null, true, object, 0, order.stgTransId, -1);
                break;
            }

            case 4: {
                PurchaseRedemptionActivity.start(outer.fragment.getContext(), null, false, object, 0, order.stgTransId, -1);
                break;
            }

            case 5: {
                SplitCombineActivity.launch(outer.fragment.getContext(), null, false, object, 0, order.stgTransId, -1);
                break;
            }

            case 6: {
                SplitCombineActivity.launch(outer.fragment.getContext(), null, true, object, 0, order.stgTransId, -1);
                break;
            }

            case 7: {
                // WithdrawConfirmListener receives this instance, as the discount and premium
                // confirm listeners receive their menu listeners.
                TradeDialogs.showWithdrawDialog(outer.fragment.getActivity(), object,
                        outer.fragment.getString(R.string.trade_menu_withdraw),
                        order.field1Content, order.field1Desc, order.field2Content, order.field2Desc, new WithdrawConfirmListener( this));
                break;
            }

            case 8:
                // The arbitrage screens are opened by the order's stgTransId alone, not by the
                // tapped asset.
                DiscountArbitrageActivity.start(outer.fragment.getContext(), order.stgTransId);
                break;


            case 10:
                PremiumArbitrageActivity.start(outer.fragment.getContext(), order.stgTransId);
                break;


        }
    }
}
