/*
 * Binds the image, title and content views of a TradeGuideView for ButterKnife, each as a required
 * view cast to its field type; unbind nulls the three fields without touching the views.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class TradeGuideView$$ViewBinder<T extends TradeGuideView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.guide_img, "field 'mGuideImg'");
    target.mGuideImg = finder.castView(view, R.id.guide_img, "field 'mGuideImg'");
    view = finder.findRequiredView(source, R.id.guide_title, "field 'mGuideTitle'");
    target.mGuideTitle = finder.castView(view, R.id.guide_title, "field 'mGuideTitle'");
    view = finder.findRequiredView(source, R.id.guide_content, "field 'mGuideContent'");
    target.mGuideContent = finder.castView(view, R.id.guide_content, "field 'mGuideContent'");
  }

  @Override public void unbind(T target) {
    target.mGuideImg = null;
    target.mGuideTitle = null;
    target.mGuideContent = null;
  }
}
