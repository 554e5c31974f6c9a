/*
 * Maps taps in the fund detail page's calculator grid to screens. Codes 14, 16 and 18 open the
 * discount, premium and blind-split calculators for the related M fund when it is loaded, and for
 * the dialog's data otherwise. Code 20 always uses the dialog's data. Codes 15, 17, 19 and 21 open
 * the weapon detail stored in actionMenus under that code. Codes 22 and 23 choose by the sign of
 * the combined premium on the selected fund tab.
 */
package com.valnovan.android.fenjile.quotation.market.activity;

import android.util.SparseArray;

import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.trade.model.ActionMenu;
import com.valnovan.android.fenjile.weapon.activity.BlindSplitCalculatorActivity;
import com.valnovan.android.fenjile.weapon.activity.DiscountCalculatorActivity;
import com.valnovan.android.fenjile.weapon.activity.DownConvertCalculatorActivity;
import com.valnovan.android.fenjile.weapon.activity.PremiumCalculatorActivity;

class FundDetailCalculatorMenuListener implements BottomGridOptionDialog.ItemClickListener<BaseAsset>{
    final FundDetailActivity activity;
    /**
     * Maps action code to ActionMenu. It is read only by the openWeaponDetail branches, always
     * keyed by the tapped code.
     */
    final SparseArray actionMenus;

    FundDetailCalculatorMenuListener(FundDetailActivity activity, SparseArray actionMenus) {
        this.activity = activity;
        this.actionMenus = actionMenus;
    }

    @Override
    public void onItemClick(BottomGridOptionDialog dialog, int action, BaseAsset data) {
        switch (action) {
            case 16:
                // Prefers the related M fund over the dialog's data whenever relatedModel and its
                // mStk are both set.
                PremiumCalculatorActivity.start(activity, (activity.relatedModel != null && activity.relatedModel.mStk != null ? activity.relatedModel.mStk : data));
                break;
            case 17:
                activity.openWeaponDetail((ActionMenu) actionMenus.get(action));
                break;
            case 14:
                DiscountCalculatorActivity.start(activity, (activity.relatedModel != null && activity.relatedModel.mStk != null ? activity.relatedModel.mStk : data));
                break;
            case 15:
                activity.openWeaponDetail((ActionMenu) actionMenus.get(action));
                break;
            case 18:
                BlindSplitCalculatorActivity.start(activity, (activity.relatedModel != null && activity.relatedModel.mStk != null ? activity.relatedModel.mStk : data));
                break;
            case 19:
                activity.openWeaponDetail((ActionMenu) actionMenus.get(action));
                break;
            case 20:
                // Unlike 14, 16 and 18, this code hands the dialog's data straight to the
                // calculator, never the related M fund.
                DownConvertCalculatorActivity.start(activity,  data);
                break;
            case 21:
                activity.openWeaponDetail((ActionMenu) actionMenus.get(action));
                break;
            case 22:
            case 23:
                //根据当前页签的值选择溢价或折价计算器
                if(activity.relatedModel == null || activity.relatedModel.mStk == null||activity.mMainTab.getTabCount()<=0) {
                    return;
                }
                String filterValue;
                // Only tabs 1 to 3 with a created fragment supply a premium value. Tab 0, any
                // other position, or a null fragment returns.
                int position = activity.mMainTab.getSelectedTabPosition();
                if (position == 1 && activity.mFragment != null) {
                    //M基
                    filterValue = activity.mFragment.getCombinePremium();
                } else if (position ==2 && activity.aFragment != null) {
                    //A基
                    filterValue = activity.aFragment.getCombinePremium();
                } else if (position == 3 && activity.bFragment != null) {
                    //B基
                    filterValue = activity.bFragment.getCombinePremium();
                }else{
                    return;
                }
                double doubleValue = NumberUtils.parseDoubleOrDefault(filterValue, 0);
                // A strictly positive value takes the premium branch. For 22, "0.5" opens
                // PremiumCalculatorActivity, while "-0.3" or 0 open DiscountCalculatorActivity.
                // For 23, both branches open the weapon detail stored under code 23, so the sign
                // does not change the result.
                if(Double.compare(doubleValue,(double) 0)>0){
                    if (action == 22) {
                        PremiumCalculatorActivity.start(activity, activity.relatedModel.mStk);
                    }else{
                        activity.openWeaponDetail((ActionMenu) actionMenus.get(action));
                    }
                }else{
                    if (action == 22) {
                        DiscountCalculatorActivity.start(activity,activity.relatedModel.mStk);
                    }else{
                        activity.openWeaponDetail((ActionMenu) actionMenus.get(action));
                    }

                }
                break;
            default:
                break;
        }
    }
}
