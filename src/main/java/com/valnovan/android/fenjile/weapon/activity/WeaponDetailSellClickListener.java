/*
 * Sends a tap on the detail screen's sell button to unlockWeapon with true and the detail info the
 * activity holds at click time; the buy listener passes false instead.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.view.View;

/**
 * 出售点击事件
 */
class WeaponDetailSellClickListener implements View.OnClickListener {

    final WeaponDetailActivity activity;

    WeaponDetailSellClickListener(WeaponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.unlockWeapon(true, activity.detailInfo);
    }

}
