/*
 * Positive-button handler of the unlock dialog. It turns the checked radio button into a period
 * count of 1, 3 or 6 and passes the weapon and that count to the unlock listener. The count is in
 * the weapon's unit, which the dialog labels as days, weeks, months or years.
 */
package com.valnovan.android.fenjile.weapon.unlock;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.weapon.model.WeaponList.Weapon;

final class UnlockConfirmListener implements DialogInterface.OnClickListener {
    final WeaponUnlockDialog.UnlockListener listener;
    final Weapon weapon;
    final RadioGroup group;

    UnlockConfirmListener(WeaponUnlockDialog.UnlockListener listener, Weapon weapon, RadioGroup group) {
        this.listener = listener;
        this.weapon = weapon;
        this.group = group;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            // A weapon with unit "N" always sends 1, because its options are hidden. For other
            // units, 1 is also the fallback when neither the three nor the six button is checked.
            int months = 1;
            if (!"N".equals(weapon.unit)) {
                int checkedBtnId = group.getCheckedRadioButtonId();

                if (checkedBtnId == R.id.dialog_weapon_unlock_three) {
                    months = 3;
                } else if (checkedBtnId == R.id.dialog_weapon_unlock_six) {
                    months = 6;
                }
            }

            listener.onUnlock(weapon, months);
        }
    }
}
