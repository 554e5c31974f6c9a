/*
 * Fills WeaponListHeader's view fields from its inflated layout, wires the score area's click to
 * WeaponListHeader.onClick, and clears the fields again in unbind. bind must run only after the
 * header layout is inflated into the target, because every lookup goes through findRequiredView.
 * The quoted strings only name the field in the error raised when a view is missing.
 */
package com.valnovan.android.fenjile.weapon.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

// Generated code from Butter Knife. Do not modify!
public class WeaponListHeader$$ViewBinder<T extends WeaponListHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_weapon_list_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.header_weapon_list_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.header_weapon_list_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.header_weapon_list_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.header_weapon_list_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.header_weapon_list_desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.header_weapon_list_score_layout, "field 'mScoreLayout' and method 'onClick'");
    // mScoreLayout is declared as a plain View, so it is assigned directly without castView.
    target.mScoreLayout = view;
    // The listener keeps the target and forwards each accepted click to its onClick.
    view.setOnClickListener(new WeaponListHeaderClickListener(this, target));
    view = finder.findRequiredView(source, R.id.header_weapon_list_score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.header_weapon_list_score, "field 'mScore'");
  }

  /**
   * Nulls every field that bind set, so the header keeps no references to its child views.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mName = null;
    target.mDesc = null;
    target.mScoreLayout = null;
    target.mScore = null;
  }
}
