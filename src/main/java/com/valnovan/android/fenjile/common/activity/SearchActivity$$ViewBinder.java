/*
 * Butter Knife view binder for the search screen: bind finds the tab layout and divider by id and
 * stores them in the activity's fields, and unbind clears them.
 */
package com.valnovan.android.fenjile.common.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted field name
    // appears in that error.
    view = finder.findRequiredView(source, R.id.search_tab_layout, "field 'mSearchTabLayout'");
    target.mSearchTabLayout = finder.castView(view, R.id.search_tab_layout, "field 'mSearchTabLayout'");
    view = finder.findRequiredView(source, R.id.search_divider, "field 'mDividerView'");
    target.mDividerView = view;
  }

  @Override public void unbind(T target) {
    target.mSearchTabLayout = null;
    target.mDividerView = null;
  }
}
