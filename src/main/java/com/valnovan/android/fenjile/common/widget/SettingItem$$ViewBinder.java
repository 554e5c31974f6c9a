/*
 * Fills SettingItem's six view fields by id in bind, and sets them back to null in unbind so the
 * item no longer holds its child views.
 */
package com.valnovan.android.fenjile.common.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class SettingItem$$ViewBinder<T extends com.valnovan.android.fenjile.common.widget.SettingItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its field description if the id is absent, so the setting item layout
    // must contain all six ids.
    view = finder.findRequiredView(source, R.id.setting_item_icon, "field 'mIcon'");
    // castView converts the found view to the field's declared type, such as RedPoint for mNum.
    target.mIcon = finder.castView(view, R.id.setting_item_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.setting_item_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.setting_item_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.setting_item_extra, "field 'mExtra'");
    target.mExtra = finder.castView(view, R.id.setting_item_extra, "field 'mExtra'");
    view = finder.findRequiredView(source, R.id.setting_item_num, "field 'mNum'");
    target.mNum = finder.castView(view, R.id.setting_item_num, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.setting_item_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.setting_item_desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.setting_item_arrow, "field 'mArrow'");
    target.mArrow = finder.castView(view, R.id.setting_item_arrow, "field 'mArrow'");
  }

  /**
   * After this, the item's setters would meet null fields until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mTitle = null;
    target.mExtra = null;
    target.mNum = null;
    target.mDesc = null;
    target.mArrow = null;
  }
}
