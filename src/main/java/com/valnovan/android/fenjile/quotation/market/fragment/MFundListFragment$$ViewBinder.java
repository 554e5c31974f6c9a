/*
 * Binds the fund list fragment's two views. The title row with id m_fund_list_title goes into
 * mMFundListTitle and the scrolling list with id market_m_fund_list goes into mMarketMFundList,
 * each found as required and cast to its field type; unbind nulls both fields.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.widget.MFundListTitle;
import com.valnovan.android.libui.horizontalscrollablelist.HorizontalScrollableListView;

public class MFundListFragment$$ViewBinder<T extends MFundListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.m_fund_list_title, "field 'mMFundListTitle'");
    target.mMFundListTitle = finder.<MFundListTitle>castView(view, R.id.m_fund_list_title, "field 'mMFundListTitle'");
    view = finder.findRequiredView(source, R.id.market_m_fund_list, "field 'mMarketMFundList'");
    target.mMarketMFundList = finder.<HorizontalScrollableListView>castView(view, R.id.market_m_fund_list, "field 'mMarketMFundList'");
  }

  @Override public void unbind(T target) {
    target.mMFundListTitle = null;
    target.mMarketMFundList = null;
  }
}
