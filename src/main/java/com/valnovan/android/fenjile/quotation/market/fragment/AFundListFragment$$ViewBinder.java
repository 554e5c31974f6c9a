/*
 * Finds the title header and the horizontally scrollable fund list by their layout ids, assigns
 * them to the fragment's two fields, and sets both back to null on unbind.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.widget.AFundListTitle;
import com.valnovan.android.libui.horizontalscrollablelist.HorizontalScrollableListView;

public class AFundListFragment$$ViewBinder<T extends AFundListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails when the layout lacks that id, naming the quoted field; castView
    // then gives the view the field's type.
    view = finder.findRequiredView(source, R.id.a_fund_list_title, "field 'mAFundListTitle'");
    target.mAFundListTitle = finder.castView(view, R.id.a_fund_list_title, "field 'mAFundListTitle'");
    view = finder.findRequiredView(source, R.id.market_a_fund_list, "field 'mMarketAFundList'");
    target.mMarketAFundList = finder.castView(view, R.id.market_a_fund_list, "field 'mMarketAFundList'");
  }

  @Override public void unbind(final T target) {
    target.mAFundListTitle = null;
    target.mMarketAFundList = null;
  }
}
