package com.valnovan.android.fenjile.user.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.valnovan.android.fenjile.weapon.activity.WeaponListActivity;

/**
 * The reward dialog's button: opens the weapon list, where points are spent.
 */
final class GetWeaponClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    GetWeaponClickListener(Activity activity) {
      this.activity = activity;
    }
    @Override public void onClick(DialogInterface dialog, int which) {
      // which is ignored, so any button that carries this listener opens the list.
      activity.startActivity(new Intent(activity, WeaponListActivity.class));
    }
  }
