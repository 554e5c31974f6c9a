/*
 * Opens the score page from the detail screen when a dialog button it is attached to is pressed;
 * the which argument is not checked, so any such button does the same.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.user.activity.ScoreActivity;

/**
 * 跳转积分页面
 */
class WeaponDetailScoreDialogListener implements DialogInterface.OnClickListener {

    final WeaponDetailActivity activity;

    WeaponDetailScoreDialogListener(WeaponDetailActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ScoreActivity.launch(this.activity);
    }

}
