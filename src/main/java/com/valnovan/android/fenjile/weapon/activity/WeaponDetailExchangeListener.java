/*
 * Receives a confirmed unlock from WeaponUnlockDialog on the detail screen and asks the activity's
 * session presenter to exchange the chosen weapon code for the given quantity.
 */
package com.valnovan.android.fenjile.weapon.activity;

import com.valnovan.android.fenjile.weapon.model.WeaponList;
import com.valnovan.android.fenjile.weapon.unlock.WeaponUnlockDialog;

/**
 * 权杖兑换
 */
class WeaponDetailExchangeListener implements WeaponUnlockDialog.UnlockListener {

    final WeaponDetailActivity activity;

    WeaponDetailExchangeListener(WeaponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnlock(WeaponList.Weapon weapon, int quantity) {
        // The exchange is skipped when no weapon was chosen or when the activity's detailPresenter
        // is unset.
        if (weapon == null || activity.detailPresenter == null) {
            return;
        }

        activity.sessionPresenter.exchangeWeapon(activity, weapon.code, quantity);
    }
}
