/*
 * Binds PopularUserView's mRecyclerView to the popular_user_list view in the source.
 * findRequiredView throws when it is absent. unbind nulls the field again.
 */
package com.valnovan.android.fenjile.community.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class PopularUserView$$ViewBinder<T extends com.valnovan.android.fenjile.community.widget.PopularUserView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.popular_user_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.popular_user_list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
