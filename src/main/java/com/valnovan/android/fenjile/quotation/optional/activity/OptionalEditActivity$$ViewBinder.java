/*
 * Copies the view with id edit_list_view from the source into the activity's mEditListView field
 * on bind, and sets that field back to null on unbind.
 */
package com.valnovan.android.fenjile.quotation.optional.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class OptionalEditActivity$$ViewBinder<T extends OptionalEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_list_view, "field 'mEditListView'");
    target.mEditListView = finder.castView(view, R.id.edit_list_view, "field 'mEditListView'");
  }

  @Override public void unbind(T target) {
    target.mEditListView = null;
  }
}
