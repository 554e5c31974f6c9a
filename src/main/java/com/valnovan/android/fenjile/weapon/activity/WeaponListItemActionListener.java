/*
 * Handles the two action buttons on each weapon list row. onForward first checks that the code is
 * supported. For status 0 it calls unlockWeapon with false; for status 1 it opens the tool for the
 * code, which is an option sheet for 1001 and 1004 or a calculator activity for 1002 and 1003.
 * onRenew runs the same support check and then calls unlockWeapon with true. The option sheets
 * hand taps back to PremiumCalculatorChoiceListener and ArbitrageChoiceListener, which reach the
 * list activity through this object.
 */
package com.valnovan.android.fenjile.weapon.activity;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.trade.dialog.TradeDialogs;
import com.valnovan.android.fenjile.weapon.adapter.WeaponAdapter;
import com.valnovan.android.fenjile.weapon.model.WeaponList;
import com.valnovan.android.fenjile.weapon.unlock.WeaponUnlockDialog;

/**
 * 权杖使用和续租
 */
class WeaponListItemActionListener implements WeaponAdapter.WeaponActionListener {

    final WeaponListActivity activity;

    WeaponListItemActionListener(WeaponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onForward(WeaponList.Weapon item) {
        if (item == null) return;

        int status = item.status;
        int code = item.code;
        // An unsupported code gets an OK-only message dialog and returns here, so neither the
        // status nor the code routing runs.
        if (!WeaponUnlockDialog.isUnlockCode(code)) {
            // 暂不支持此产品
            new DialogBuilder(activity)
                    .setMessage(R.string.weapon_unsupported)
                    .setPositiveButton(R.string.btn_ok, null)
                    .show();
            return;
        }

        // Statuses other than 0 and 1 do nothing, and so does status 1 with a code outside 1001 to
        // 1004.
        if (status == 0) {
            activity.unlockWeapon(false, item);
        } else if (status == 1) {
            if (code == 1001) {
                // 权杖: 溢价/折价计算器
                BottomGridOptionDialog.Builder<Integer> builder = new BottomGridOptionDialog.Builder<>(activity);
                // Item ids 16 and 14 are the values PremiumCalculatorChoiceListener switches on,
                // so changing one side means changing the other.
                builder.addItem(16, TradeDialogs.getMenuIcon(16), R.string.title_premium_calculator)
                        .addItem(14, TradeDialogs.getMenuIcon(14), R.string.title_discount_calculator)
                        .setCancelable(true)
                        .setListener(new PremiumCalculatorChoiceListener(this))
                        .show();
            } else if (code == 1003) {
                // 权杖: 盲拆计算器
                BlindSplitCalculatorActivity.start(activity, null);
            }  else if (code == 1002) {
                // 权杖: 向下折算计算器
                DownConvertCalculatorActivity.start(activity, null);
            } else if (code == 1004) {
                // 溢价/折价套利
                BottomGridOptionDialog.Builder<Integer> builder = new BottomGridOptionDialog.Builder<>(activity.activity);
                // Ids 10 and 8 must match ArbitrageChoiceListener's checks; this sheet is built on
                // the list activity's activity field, while the calculator sheet uses the list
                // activity itself.
                builder.setCancelable(true)
                        .addItem(10, TradeDialogs.getMenuIcon(10), R.string.trade_menu_premium)
                        .addItem(8, TradeDialogs.getMenuIcon(8), R.string.trade_menu_discount)
                        .setListener(new ArbitrageChoiceListener(this))
                        .show();
            }
        }
    }

    @Override
    public void onRenew(WeaponList.Weapon item) {
        if (item == null) return;

        int code = item.code;
        if (!WeaponUnlockDialog.isUnlockCode(code)) {
            // 暂不支持此产品
            new DialogBuilder(activity)
                    .setMessage(R.string.weapon_unsupported)
                    .setPositiveButton(R.string.btn_ok, null)
                    .show();
            return;
        }

        // Renewal does not look at status; every supported code goes straight to unlockWeapon with
        // true.
        activity.unlockWeapon(true, item);
    }

}
