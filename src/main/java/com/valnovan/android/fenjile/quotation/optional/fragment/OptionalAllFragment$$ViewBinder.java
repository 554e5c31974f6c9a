/*
 * Binds the title and the list views that OptionalAllFragment uses. bind finds each required view
 * by its id in the source, casts it, and stores it in the fragment field. unbind sets both fields
 * back to null.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.optional.widget.OptionalAllFundListTitle;
import com.valnovan.android.libui.horizontalscrollablelist.HorizontalScrollableListView;

public class OptionalAllFragment$$ViewBinder<T extends OptionalAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.optional_all_fund_list_title, "field 'mFundListTitle'");
    target.mFundListTitle = finder.castView(view, R.id.optional_all_fund_list_title, "field 'mFundListTitle'");
    view = finder.findRequiredView(source, R.id.optional_all_fund_list, "field 'mMarketMFundList'");
    target.mMarketMFundList = finder.castView(view, R.id.optional_all_fund_list, "field 'mMarketMFundList'");
  }

  /**
   * Clears exactly the two fields that bind sets. Any field added to bind must also be cleared
   * here, or the fragment keeps a reference to a view.
   */
  @Override
  public void unbind(T target) {
    target.mFundListTitle = null;
    target.mMarketMFundList = null;
  }
}
