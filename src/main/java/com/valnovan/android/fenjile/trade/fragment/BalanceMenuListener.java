/*
 * Turns a tap in the bottom grid menu of a held position into an action on that position's asset.
 * It uses the Balance and the type-keyed ActionMenu map that TradeMainItemClickListener filled
 * while building the dialog. Most cases launch a screen from the fragment's context, and two cases
 * hand a stored ActionMenu back to the fragment instead.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.util.SparseArray;

import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.trade.activity.DiscountArbitrageEntryActivity;
import com.valnovan.android.fenjile.trade.activity.PremiumArbitrageEntryActivity;
import com.valnovan.android.fenjile.trade.activity.PurchaseRedemptionActivity;
import com.valnovan.android.fenjile.trade.activity.SplitCombineActivity;
import com.valnovan.android.fenjile.trade.activity.TradeActivity;
import com.valnovan.android.fenjile.trade.model.ActionMenu;
import com.valnovan.android.fenjile.trade.model.Balance;

class BalanceMenuListener implements BottomGridOptionDialog.ItemClickListener {
    final Balance balance;
    final TradeMainItemClickListener outer;
    /**
     * Raw SparseArray of ActionMenu values keyed by menu type; only cases 9 and 11 read it,
     * casting each value back to ActionMenu.
     */
    final SparseArray menuItems;

    BalanceMenuListener(TradeMainItemClickListener outer, Balance balance, SparseArray menuItems) {
        this.outer = outer;
        this.balance = balance;
        this.menuItems = menuItems;
    }

    @Override
     public void onItemClick( BottomGridOptionDialog dialog, int position,  Object object) {
        // Position is read as a menu type code, the same key menuItems was filled with; 7 and any
        // code not listed here do nothing.
        switch (position) {
            case 0: {
                AssetUtils.openAssetDetail(outer.fragment.getContext(), balance.stk);
                break;
            }

            // Cases 1 and 2 differ only in the boolean passed to the trade screen, and cases 3 and
            // 4 likewise for the purchase/redemption screen.
            case 1: {
                TradeActivity.launchForAsset(outer.fragment.getContext(), balance.stk, true);
                break;
            }

            case 2: {
                TradeActivity.launchForAsset(outer.fragment.getContext(), balance.stk, false);
                break;
            }

            case 3: {
                PurchaseRedemptionActivity.start(outer.fragment.getContext(), true, balance.stk);
                break;
            }

            case 4: {
                PurchaseRedemptionActivity.start(outer.fragment.getContext(), false, balance.stk);
                break;
            }

            case 5: {
                // Uses mStk when it is set and falls back to stk when it is null; case 6 repeats
                // this with true instead of false.
                SplitCombineActivity.startWithAsset(outer.fragment.getContext(), false, balance.mStk != null ? balance.mStk : balance.stk);
                break;
            }

            case 6: {
                SplitCombineActivity.startWithAsset(outer.fragment.getContext(), true, balance.mStk != null ? balance.mStk : balance.stk);
                break;
            }
            case 8:
                DiscountArbitrageEntryActivity.start(outer.fragment.getContext(), balance.stk, -1);
                break;


            case 10:
                PremiumArbitrageEntryActivity.launchWithAsset(outer.fragment.getContext(), balance.stk);
                break;


            case 9:
            case 11:
                // If no menu of this type was put into menuItems, get returns null and
                // openWeaponDetail is handed null.
                outer.fragment.openWeaponDetail( (ActionMenu)menuItems.get(position));
                break;


        }
    }
}
