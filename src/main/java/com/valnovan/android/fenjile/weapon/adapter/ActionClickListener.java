/*
 * Handles a tap on a weapon row's forward action. It gives the captured weapon to the adapter's
 * listener, which is read at click time, and does nothing when no listener is set.
 */
package com.valnovan.android.fenjile.weapon.adapter;

import android.view.View;

import com.valnovan.android.fenjile.weapon.model.WeaponList;

class ActionClickListener implements View.OnClickListener {
    final WeaponAdapter adapter;
    final WeaponList.Weapon weapon;

    ActionClickListener(WeaponAdapter adapter, WeaponList.Weapon weapon) {
        this.adapter = adapter;
        this.weapon = weapon;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener!=null){
            adapter.listener.onForward(weapon);
        }
    }
}
