/*
 * Opens the detail screen for the tapped row of the weapon list, passing the row's weapon code
 * together with no preset data and the fixed value 852.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valnovan.android.fenjile.weapon.model.WeaponList;

/**
 *  权杖详情
 */
class WeaponListItemClickListener implements AdapterView.OnItemClickListener {

    final WeaponListActivity activity;

    WeaponListItemClickListener(WeaponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on the adapter's rows being WeaponList.Weapon; a null row opens nothing.
        WeaponList.Weapon item = (WeaponList.Weapon) parent.getItemAtPosition(position);

        if (item != null) {
            WeaponDetailActivity.start(this.activity, null, item.code, 852);
        }
    }

}
