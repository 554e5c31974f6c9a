/*
 * Binds the detail screen's views to the fields of a StockDetailActivity (or subclass) and
 * attaches click listeners to four of them. bind runs its lookups in order, and unbind clears the
 * same eight fields afterwards.
 */
package com.valnovan.android.fenjile.quotation.market.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class StockDetailActivity$$ViewBinder<T extends StockDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call makes ButterKnife throw when the id is absent from source, and the
   * description string goes into that error. castView then narrows the View to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stock_detail_scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.stock_detail_scroll_view, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.stock_detail_info_container, "field 'mInfoContainer'");
    target.mInfoContainer = view;
    view = finder.findRequiredView(source, R.id.stock_detail_content, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.stock_detail_content, "field 'mContentView'");
    view = finder.findRequiredView(source, R.id.stock_detail_base_asset_info, "field 'mBaseAssetInfo'");
    target.mBaseAssetInfo = finder.castView(view, R.id.stock_detail_base_asset_info, "field 'mBaseAssetInfo'");
    view = finder.findRequiredView(source, R.id.stock_detail_info_tab, "field 'mInfoTab'");
    target.mInfoTab = finder.castView(view, R.id.stock_detail_info_tab, "field 'mInfoTab'");
    view = finder.findRequiredView(source, R.id.stock_detail_note, "field 'mNote' and method 'onClick'");
    target.mNote = finder.castView(view, R.id.stock_detail_note, "field 'mNote'");
    // The note view is both stored in a field and given a click listener built from this binder
    // and the target.
    view.setOnClickListener(new StockDetailNoteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.stock_detail_optional, "field 'mOptional' and method 'onClick'");
    target.mOptional = finder.castView(view, R.id.stock_detail_optional, "field 'mOptional'");
    view.setOnClickListener(new StockDetailOptionalClickListener(this, target));
    view = finder.findRequiredView(source, R.id.stock_detail_fund_list_title, "field 'mMFundListTitle'");
    target.mMFundListTitle = finder.castView(view, R.id.stock_detail_fund_list_title, "field 'mMFundListTitle'");
    // The share and trade views get listeners only, with no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.stock_detail_share, "method 'onClick'");
    view.setOnClickListener(new StockDetailShareClickListener(this, target));
    view = finder.findRequiredView(source, R.id.stock_detail_trade, "method 'onClick'");
    view.setOnClickListener(new StockDetailTradeClickListener(this, target));
  }

  /**
   * Clears only the eight stored fields; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.mInfoContainer = null;
    target.mContentView = null;
    target.mBaseAssetInfo = null;
    target.mInfoTab = null;
    target.mNote = null;
    target.mOptional = null;
    target.mMFundListTitle = null;
  }
}
