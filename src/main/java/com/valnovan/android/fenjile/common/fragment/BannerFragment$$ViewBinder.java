/*
 * Binds BannerFragment's web view by id through ButterKnife, and binding fails if the layout lacks
 * banner_web. Unbind sets the field back to null, which is why BannerWebListener checks mWeb for
 * null.
 */
package com.valnovan.android.fenjile.common.fragment;

import android.view.View;

import com.valnovan.android.fenjile.R;

public class BannerFragment$$ViewBinder<T extends BannerFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_web, "field 'mWeb'");
    target.mWeb = finder.castView(view, R.id.banner_web, "field 'mWeb'");
  }

  @Override public void unbind(T target) {
    target.mWeb = null;
  }
}
