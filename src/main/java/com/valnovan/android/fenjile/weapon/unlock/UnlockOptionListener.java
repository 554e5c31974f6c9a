/*
 * Keeps the dialog's total-points text in step with the chosen period option by multiplying the
 * weapon's point cost by that option's count.
 */
package com.valnovan.android.fenjile.weapon.unlock;

import android.app.Activity;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.weapon.model.WeaponList.Weapon;

final class UnlockOptionListener implements RadioGroup.OnCheckedChangeListener {
    final Weapon weapon;
    final TextView pointView;
    final Activity activity;

    UnlockOptionListener(Weapon weapon, TextView pointView, Activity activity) {
        this.weapon = weapon;
        this.pointView = pointView;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Starts at one period's cost, which the default branch keeps for any other id, such as -1
        // when the group's check is cleared.
        long needPoint = weapon.point;
        switch (checkedId) {
            case R.id.dialog_weapon_unlock_one:
                needPoint = weapon.point;
                break;
            case R.id.dialog_weapon_unlock_three:
                // For example, a cost of 1200 gives 3600 here and 7200 for six periods.
                needPoint = weapon.point * 3;
                break;
            case R.id.dialog_weapon_unlock_six:
                needPoint = weapon.point * 6;
                break;
            default:
                break;
        }
        // The total is formatted by formatWithCommas into the weapon_unlock_point_total string.
        pointView.setText(activity.getResources().getString(R.string.weapon_unlock_point_total,
                NumberUtils.formatWithCommas(needPoint)));
    }
}
