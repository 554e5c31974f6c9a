/*
 * Click listener the generated binder sets on the header's score layout. Butter Knife's debouncing
 * base filters rapid repeated clicks, and each accepted click calls WeaponListHeader.onClick.
 */
package com.valnovan.android.fenjile.weapon.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeaponListHeaderClickListener extends DebouncingOnClickListener {
  final WeaponListHeader$$ViewBinder viewBinder;final WeaponListHeader header;

  WeaponListHeaderClickListener(WeaponListHeader$$ViewBinder binder, WeaponListHeader header) {
    this.viewBinder = binder;
    this.header = header;
  }

  @Override public void doClick(View view) {
    header.onClick(view);
  }
}
