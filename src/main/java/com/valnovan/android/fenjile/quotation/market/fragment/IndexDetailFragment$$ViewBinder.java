/*
 * Connects the views of an IndexDetailFragment layout to the fragment's fields and releases them
 * again. bind looks up each of thirteen view ids in the given source, casts the view to the
 * field's declared type and assigns it. unbind sets the same thirteen fields back to null. bind
 * must run before the fragment touches any of these fields, and after unbind the fields must not
 * be used.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class IndexDetailFragment$$ViewBinder<T extends com.valnovan.android.fenjile.quotation.market.fragment.IndexDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these ids makes bind
   * throw, with a message naming the field in the quoted string. castView likewise fails when the
   * view is not of the field's type. Fields are filled in declaration order, so a failure leaves
   * every later field unset.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_index_detail_scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.frag_index_detail_scroll_view, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.frag_index_detail_info_container, "field 'mInfoContainer'");
    // mInfoContainer is declared as a plain View, so the found view is assigned without a cast.
    target.mInfoContainer = view;
    view = finder.findRequiredView(source, R.id.frag_index_detail_content, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.frag_index_detail_content, "field 'mContentView'");
    view = finder.findRequiredView(source, R.id.frag_index_detail_info_tab, "field 'mInfoTab'");
    target.mInfoTab = finder.castView(view, R.id.frag_index_detail_info_tab, "field 'mInfoTab'");
    view = finder.findRequiredView(source, R.id.frag_index_detail_base_asset_info, "field 'mBaseAssetInfo'");
    target.mBaseAssetInfo = finder.castView(view, R.id.frag_index_detail_base_asset_info, "field 'mBaseAssetInfo'");
    view = finder.findRequiredView(source, R.id.frag_index_detail_up_count, "field 'mUpCount'");
    target.mUpCount = finder.castView(view, R.id.frag_index_detail_up_count, "field 'mUpCount'");
    view = finder.findRequiredView(source, R.id.frag_index_detail_suspend_count, "field 'mSuspendCount'");
    target.mSuspendCount = finder.castView(view, R.id.frag_index_detail_suspend_count, "field 'mSuspendCount'");
    view = finder.findRequiredView(source, R.id.frag_index_detail_down_count, "field 'mDownCount'");
    target.mDownCount = finder.castView(view, R.id.frag_index_detail_down_count, "field 'mDownCount'");
    view = finder.findRequiredView(source, R.id.frag_index_detail_banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.frag_index_detail_banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.frag_index_detail_stock_list_title, "field 'mStockListTitle'");
    target.mStockListTitle = finder.castView(view, R.id.frag_index_detail_stock_list_title, "field 'mStockListTitle'");
    view = finder.findRequiredView(source, R.id.frag_index_detail_m_fund_list_title, "field 'mMFundListTitle'");
    target.mMFundListTitle = finder.castView(view, R.id.frag_index_detail_m_fund_list_title, "field 'mMFundListTitle'");
    view = finder.findRequiredView(source, R.id.frag_index_detail_a_fund_list_title, "field 'mAFundListTitle'");
    target.mAFundListTitle = finder.castView(view, R.id.frag_index_detail_a_fund_list_title, "field 'mAFundListTitle'");
    view = finder.findRequiredView(source, R.id.frag_index_detail_b_fund_list_title, "field 'mBFundListTitle'");
    target.mBFundListTitle = finder.castView(view, R.id.frag_index_detail_b_fund_list_title, "field 'mBFundListTitle'");
  }

  /**
   * Clears every field that bind assigned, so the fragment keeps no reference to the old view
   * hierarchy. Code that runs after this must treat these fields as possibly null.
   */
  @Override
  public void unbind(T target) {
    target.mScrollView = null;
    target.mInfoContainer = null;
    target.mContentView = null;
    target.mInfoTab = null;
    target.mBaseAssetInfo = null;
    target.mUpCount = null;
    target.mSuspendCount = null;
    target.mDownCount = null;
    target.mBanner = null;
    target.mStockListTitle = null;
    target.mMFundListTitle = null;
    target.mAFundListTitle = null;
    target.mBFundListTitle = null;
  }
}
