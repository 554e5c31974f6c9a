/*
 * Binds and releases the seven view fields of WeaponDetailActivity. bind finds each view in source
 * by its resource id with findRequiredView, then casts it to the field's type with castView. The
 * quoted field name describes the field in any failure those calls report. unbind nulls the same
 * fields so the activity no longer holds its views. WeaponDetailActivity calls ButterKnife.bind
 * from initLayout.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class WeaponDetailActivity$$ViewBinder<T extends WeaponDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weapon_detail_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.weapon_detail_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.weapon_detail_author, "field 'mAuthor'");
    target.mAuthor = finder.castView(view, R.id.weapon_detail_author, "field 'mAuthor'");
    view = finder.findRequiredView(source, R.id.weapon_detail_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.weapon_detail_desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.weapon_detail_forward, "field 'mForward'");
    target.mForward = finder.castView(view, R.id.weapon_detail_forward, "field 'mForward'");
    view = finder.findRequiredView(source, R.id.weapon_detail_point, "field 'mPoint'");
    target.mPoint = finder.castView(view, R.id.weapon_detail_point, "field 'mPoint'");
    view = finder.findRequiredView(source, R.id.weapon_detail_finished, "field 'mFinished'");
    target.mFinished = finder.castView(view, R.id.weapon_detail_finished, "field 'mFinished'");
    view = finder.findRequiredView(source, R.id.weapon_detail_action_switcher, "field 'mActionSwitcher'");
    target.mActionSwitcher = finder.castView(view, R.id.weapon_detail_action_switcher, "field 'mActionSwitcher'");
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mAuthor = null;
    target.mDesc = null;
    target.mForward = null;
    target.mPoint = null;
    target.mFinished = null;
    target.mActionSwitcher = null;
  }
}
