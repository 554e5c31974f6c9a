/*
 * Binds the market page's views. The tab bar with id market_tab_layout goes into mMarketTabLayout
 * and the filter image with id market_fund_filter goes into mMarketFundFilter, both required and
 * cast to their field types; unbind sets both fields to null.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class MarketFragment$$ViewBinder<T extends MarketFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.market_tab_layout, "field 'mMarketTabLayout'");
    target.mMarketTabLayout = finder.<TabLayout>castView(view, R.id.market_tab_layout, "field 'mMarketTabLayout'");
    view = finder.findRequiredView(source, R.id.market_fund_filter, "field 'mMarketFundFilter'");
    target.mMarketFundFilter = finder.<ImageView>castView(view, R.id.market_fund_filter, "field 'mMarketFundFilter'");
  }

  @Override public void unbind(T target) {
    target.mMarketTabLayout = null;
    target.mMarketFundFilter = null;
  }
}
