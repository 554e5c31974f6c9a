/*
 * Binds RedPointTabView's tabText and redPoint fields to their views by id, and sets them to null
 * on unbind.
 */
package com.valnovan.android.fenjile.common.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class RedPointTabView$$ViewBinder<T extends com.valnovan.android.fenjile.common.widget.RedPointTabView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, reporting the given field description, when the id is missing from
    // the inflated layout, so both ids must be present.
    view = finder.findRequiredView(source, R.id.tab_view_text, "field 'tabText'");
    target.tabText = finder.castView(view, R.id.tab_view_text, "field 'tabText'");
    view = finder.findRequiredView(source, R.id.tab_view_red_point, "field 'redPoint'");
    target.redPoint = finder.castView(view, R.id.tab_view_red_point, "field 'redPoint'");
  }

  @Override public void unbind(T target) {
    target.tabText = null;
    target.redPoint = null;
  }
}
