/*
 * Binds MainMenu's name text and red point to the views menu_name and menu_red_point, and sets
 * both fields back to null on unbind.
 */
package com.valnovan.android.fenjile.main.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class MainMenu$$ViewBinder<T extends com.valnovan.android.fenjile.main.widget.MainMenu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from source,
    // and castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.menu_name, "field 'mMenuName'");
    target.mMenuName = finder.castView(view, R.id.menu_name, "field 'mMenuName'");
    view = finder.findRequiredView(source, R.id.menu_red_point, "field 'mMenuRedPoint'");
    target.mMenuRedPoint = finder.castView(view, R.id.menu_red_point, "field 'mMenuRedPoint'");
  }

  @Override public void unbind(T target) {
    target.mMenuName = null;
    target.mMenuRedPoint = null;
  }
}
