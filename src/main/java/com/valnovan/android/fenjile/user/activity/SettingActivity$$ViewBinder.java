/*
 * Connects the settings layout to SettingActivity. Three views are stored in the activity's
 * fields: the commission row, the capital row and the logout button. Each of the six entries gets
 * its own listener object, built from this binder and the target, and all of them lead to the same
 * onClick.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

/**
 * Binds the two value rows and the logout button, and routes clicks on all six entries to
 * SettingActivity.onClick, each through its own debounced listener.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if an id is missing, so the layout must
    // contain all six ids.
    view = finder.findRequiredView(source, R.id.setting_commission, "field 'mCommission' and method 'onClick'");
    // castView converts the view to the field's type and reports the description if the view is of
    // another type.
    target.mCommission = finder.castView(view, R.id.setting_commission, "field 'mCommission'");
    view.setOnClickListener(new SettingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.setting_asset_amount, "field 'mAssetAmount' and method 'onClick'");
    target.mAssetAmount = finder.castView(view, R.id.setting_asset_amount, "field 'mAssetAmount'");
    view.setOnClickListener(new SettingClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.setting_logout, "field 'mLogout' and method 'onClick'");
    target.mLogout = finder.castView(view, R.id.setting_logout, "field 'mLogout'");
    view.setOnClickListener(new SettingClickListener3(this, target));
    // The remaining rows get only a click handler, no field.
    view = finder.findRequiredView(source, R.id.setting_check_update, "method 'onClick'");
    view.setOnClickListener(new SettingClickListener4(this, target));
    view = finder.findRequiredView(source, R.id.setting_agreement, "method 'onClick'");
    view.setOnClickListener(new SettingClickListener5(this, target));
    view = finder.findRequiredView(source, R.id.setting_about, "method 'onClick'");
    view.setOnClickListener(new SettingClickListener6(this, target));
  }

  /**
   * Only the three fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mCommission = null;
    target.mAssetAmount = null;
    target.mLogout = null;
  }
}
