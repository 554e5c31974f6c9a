/*
 * Builds the point-unlock dialog for a weapon, plus two small helpers. showUnlockDialog inflates
 * the option layout, labels the three radio buttons as 1, 3 and 6 days, weeks, months or years by
 * the weapon's unit, and wires UnlockOptionListener to keep the point total current. The positive
 * button hands the radio group to UnlockConfirmListener, which reads the checked option only when
 * clicked and then calls the caller's UnlockListener. toBaseAsset copies a calculator asset into
 * the common asset model, and isUnlockCode recognises four result codes.
 */
package com.valnovan.android.fenjile.weapon.unlock;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponBaseAsset;
import com.valnovan.android.fenjile.weapon.model.WeaponList.Weapon;

public class WeaponUnlockDialog {
    public interface UnlockListener {
        /**
         * months is the chosen count, 1, 3 or 6, in the weapon's unit; it is 1 when the unit is
         * "N".
         */
        void onUnlock(Weapon weapon, int months);
    }

    /**
     * Returns null for null input; otherwise it copies six fields into a new BaseAsset and leaves
     * any others at their defaults.
     */
    public static BaseAsset toBaseAsset(WeaponBaseAsset weaponBaseAsset) {
        BaseAsset baseAsset = null;
        if (weaponBaseAsset != null) {
            baseAsset = new BaseAsset();
            baseAsset.assetId = weaponBaseAsset.assetId;
            baseAsset.name = weaponBaseAsset.name;
            baseAsset.status = weaponBaseAsset.status;
            baseAsset.type = weaponBaseAsset.type;
            baseAsset.trdMkt = weaponBaseAsset.trdMkt;
            baseAsset.goPage = weaponBaseAsset.goPage;
        }
        return baseAsset;
    }

    public static void showUnlockDialog(Activity activity, Weapon weapon, String title, UnlockListener listener) {
        // No dialog appears in these cases, so the listener is never called.
        if (activity == null || weapon == null || activity.isFinishing()) {
            return;
        }
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_weapon_unlock, null);
        RadioGroup rgroup = (RadioGroup) contentView.findViewById(R.id.dialog_weapon_unlock_radio_group);
        RadioButton rbOne = (RadioButton) contentView.findViewById(R.id.dialog_weapon_unlock_one);
        RadioButton rbThree = (RadioButton) contentView.findViewById(R.id.dialog_weapon_unlock_three);
        RadioButton rbSix = (RadioButton) contentView.findViewById(R.id.dialog_weapon_unlock_six);
        TextView needPointText = (TextView) contentView.findViewById(R.id.dialog_weapon_unlock_point_need);

        String unit = weapon.unit;

        // "N" offers no period options
        if ("N".equals(unit)) {
            rgroup.setVisibility(View.GONE);
        } else if ("D".equals(unit)) {
            rbOne.setText(activity.getResources().getString(R.string.weapon_unlock_option_day, 1));
            rbThree.setText(activity.getResources().getString(R.string.weapon_unlock_option_day, 3));
            rbSix.setText(activity.getResources().getString(R.string.weapon_unlock_option_day, 6));
        } else if ("W".equals(unit)) {
            rbOne.setText(activity.getResources().getString(R.string.weapon_unlock_option_week, 1));
            rbThree.setText(activity.getResources().getString(R.string.weapon_unlock_option_week, 3));
            rbSix.setText(activity.getResources().getString(R.string.weapon_unlock_option_week, 6));
        } else if ("M".equals(unit)) {
            rbOne.setText(activity.getResources().getString(R.string.weapon_unlock_option_month, 1));
            rbThree.setText(activity.getResources().getString(R.string.weapon_unlock_option_month, 3));
            rbSix.setText(activity.getResources().getString(R.string.weapon_unlock_option_month, 6));
        } else if ("Y".equals(unit)) {
            rbOne.setText(activity.getResources().getString(R.string.weapon_unlock_option_year, 1));
            rbThree.setText(activity.getResources().getString(R.string.weapon_unlock_option_year, 3));
            rbSix.setText(activity.getResources().getString(R.string.weapon_unlock_option_year, 6));
        }

        // The initial total is one period's cost, whichever button the layout checks at first.
        rgroup.setOnCheckedChangeListener(new UnlockOptionListener(weapon, needPointText, activity));
        needPointText.setText(activity.getResources().getString(R.string.weapon_unlock_point_total,
                NumberUtils.formatWithCommas(weapon.point)));

        DialogBuilder dialog = new DialogBuilder(activity);
        // The title string both prefixes the weapon name in the heading and labels the positive
        // button.
        dialog.setTitle(title + weapon.name)
                .setView(contentView)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(title, new UnlockConfirmListener(listener, weapon, rgroup))
                .show();
    }

    /**
     * True only for codes 1001 to 1004; for example, 1000 and 1005 give false.
     */
    public static boolean isUnlockCode(int code) {
        return code == 1001 || code == 1002 || code == 1003 || code == 1004;
    }
}
