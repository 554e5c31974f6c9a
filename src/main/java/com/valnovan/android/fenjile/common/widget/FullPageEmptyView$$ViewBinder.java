/*
 * Links FullPageEmptyView's icon, message and button fields to the views with matching ids in its
 * layout, and clears those fields again on unbind.
 */
package com.valnovan.android.fenjile.common.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class FullPageEmptyView$$ViewBinder<T extends FullPageEmptyView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws an exception quoting its field description if the id is missing from source
   * or the view has a different type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.full_page_empty_icon, "field 'mIcon'"), R.id.full_page_empty_icon, "field 'mIcon'");
    target.mMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.full_page_empty_tv, "field 'mMsg'"), R.id.full_page_empty_tv, "field 'mMsg'");
    target.mActionBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.full_page_empty_btn, "field 'mActionBtn'"), R.id.full_page_empty_btn, "field 'mActionBtn'");
  }

  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mMsg = null;
    target.mActionBtn = null;
  }
}
