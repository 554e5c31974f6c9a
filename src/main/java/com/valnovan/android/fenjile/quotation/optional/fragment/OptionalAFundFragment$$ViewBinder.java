/*
 * Binds the two views that OptionalAFundFragment uses. bind finds each required view by its id in
 * the source, casts it, and stores it in the matching fragment field. unbind sets both fields back
 * to null.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.widget.AFundListTitle;
import com.valnovan.android.libui.horizontalscrollablelist.HorizontalScrollableListView;

public class OptionalAFundFragment$$ViewBinder<T extends OptionalAFundFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.a_fund_list_title, "field 'mAFundListTitle'");
    target.mAFundListTitle = finder.castView(view, R.id.a_fund_list_title, "field 'mAFundListTitle'");
    view = finder.findRequiredView(source, R.id.market_a_fund_list, "field 'mMarketAFundList'");
    target.mMarketAFundList = finder.castView(view, R.id.market_a_fund_list, "field 'mMarketAFundList'");
  }

  /**
   * Clears the same two fields that bind sets. Any field added to bind must also be cleared here,
   * or the fragment keeps a reference to a view.
   */
  @Override
  public void unbind(T target) {
    target.mAFundListTitle = null;
    target.mMarketAFundList = null;
  }
}
