/*
 * Sends a tap on the list screen's login button to the login/register page, launched from the list
 * activity's activity field with argument 0.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.view.View;

import com.valnovan.android.fenjile.user.activity.LoginRegisterActivity;

/**
 * 登录点击事件
 */
class WeaponListLoginClickListener implements View.OnClickListener {

    final WeaponListActivity activity;

    WeaponListLoginClickListener(WeaponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        LoginRegisterActivity.launchPage(activity.activity, 0);
    }

}
