/*
 * ButterKnife binder for ThemeDetailActivity. Bind finds the market tab layout and the fund filter
 * image by id in the source, failing with the quoted field name if either is absent, and casts
 * them into the target's fields. Unbind sets both fields back to null, so the activity no longer
 * refers to those views.
 */
package com.valnovan.android.fenjile.quotation.market.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class ThemeDetailActivity$$ViewBinder<T extends com.valnovan.android.fenjile.quotation.market.activity.ThemeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.market_tab_layout, "field 'mMarketTabLayout'");
    target.mMarketTabLayout = finder.castView(view, R.id.market_tab_layout, "field 'mMarketTabLayout'");
    view = finder.findRequiredView(source, R.id.market_fund_filter, "field 'mMarketFundFilter'");
    target.mMarketFundFilter = finder.castView(view, R.id.market_fund_filter, "field 'mMarketFundFilter'");
  }

  @Override public void unbind(T target) {
    target.mMarketTabLayout = null;
    target.mMarketFundFilter = null;
  }
}
