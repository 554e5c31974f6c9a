/*
 * Opens the score page from the list screen when a dialog button it is attached to is pressed; the
 * which argument is not checked, so every such button does the same.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.user.activity.ScoreActivity;

/**
 * 跳转积分页面
 */
class WeaponListScoreDialogListener implements DialogInterface.OnClickListener {

    final WeaponListActivity activity;

    WeaponListScoreDialogListener(WeaponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        ScoreActivity.launch(activity);
    }
}
