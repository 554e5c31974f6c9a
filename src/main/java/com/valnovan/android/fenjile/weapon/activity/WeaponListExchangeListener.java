/*
 * Receives a confirmed unlock from WeaponUnlockDialog on the list screen and asks the list
 * activity's session presenter to exchange that weapon code for the chosen quantity.
 */
package com.valnovan.android.fenjile.weapon.activity;

import com.valnovan.android.fenjile.weapon.model.WeaponList;
import com.valnovan.android.fenjile.weapon.unlock.WeaponUnlockDialog;

/**
 * 权杖兑换
 */
class WeaponListExchangeListener implements WeaponUnlockDialog.UnlockListener {

    final WeaponListActivity activity;

    WeaponListExchangeListener(WeaponListActivity context) {
        this.activity = context;
    }

    @Override
    public void onUnlock(WeaponList.Weapon weapon, int quantity) {
        // Only a null weapon stops the request; unlike the detail-screen listener, no presenter
        // field is checked first.
        if (weapon == null) {
            return;
        }

        activity.sessionPresenter.exchangeWeapon(activity, weapon.code, quantity);
    }
}
