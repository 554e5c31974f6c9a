/*
 * Binds the fragment's list title and its horizontally scrollable fund list to the views
 * b_fund_list_title and market_b_fund_list in bind, where a missing view makes the binding fail,
 * and sets both fields back to null in unbind.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class BFundListFragment$$ViewBinder<T extends BFundListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.b_fund_list_title, "field 'mBFundListTitle'");
    target.mBFundListTitle = finder.castView(view, R.id.b_fund_list_title, "field 'mBFundListTitle'");
    view = finder.findRequiredView(source, R.id.market_b_fund_list, "field 'mMarketBFundList'");
    target.mMarketBFundList = finder.castView(view, R.id.market_b_fund_list, "field 'mMarketBFundList'");
  }

  @Override public void unbind(T target) {
    target.mBFundListTitle = null;
    target.mMarketBFundList = null;
  }
}
