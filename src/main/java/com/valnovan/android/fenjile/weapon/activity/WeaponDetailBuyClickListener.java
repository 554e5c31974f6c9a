/*
 * Sends a tap on the detail screen's buy button to unlockWeapon with false and the detail info the
 * activity holds at click time.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.view.View;

/**
 * 购买点击事件
 */
class WeaponDetailBuyClickListener implements View.OnClickListener {

    final WeaponDetailActivity activity;

    WeaponDetailBuyClickListener(WeaponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.unlockWeapon(false, activity.detailInfo);
    }

}
