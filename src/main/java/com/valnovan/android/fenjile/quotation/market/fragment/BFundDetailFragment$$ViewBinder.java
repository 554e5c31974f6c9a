/*
 * Implements ButterKnife's ViewBinder for BFundDetailFragment. bind looks up each view the
 * fragment's layout must contain, casts it to the field's declared type, assigns it, and puts a
 * click handler on the combined-premium label. unbind clears the same fields again. bind has to
 * run before any fragment code touches these fields, and after unbind they read as null.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.HelpTextView;
import com.valnovan.android.fenjile.quotation.market.widget.BFundListTitle;
import com.valnovan.android.fenjile.quotation.market.widget.BaseAssetInfo;
import com.valnovan.android.fenjile.quotation.market.widget.BulkHoldingStockListTitle;
import com.valnovan.android.fenjile.quotation.market.widget.HistoryChartPeriodLayout;
import com.valnovan.android.fenjile.quotation.market.widget.PromptBanner;

/**
 * T is bounded by BFundDetailFragment so bind and unbind can write the fragment's package-visible
 * view fields directly, with no reflection.
 */
public class BFundDetailFragment$$ViewBinder<T extends BFundDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails the whole bind,
   * reporting the quoted field description. castView likewise reports a view whose class does not
   * match the field. The source object is the root view that the fragment hands to
   * ButterKnife.bind.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the last value matters, for the click listener
    // set up just below that lookup.
    View view;
    view = finder.findRequiredView(source, R.id.frag_b_detail_scroll_view, "field 'mScrollView'");
    target.mScrollView = (NestedScrollView) finder.castView(view, R.id.frag_b_detail_scroll_view, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_content, "field 'mContentView'");
    target.mContentView = (LinearLayout) finder.castView(view, R.id.frag_b_detail_content, "field 'mContentView'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_base_asset_info, "field 'mBaseAssetInfo'");
    target.mBaseAssetInfo = (BaseAssetInfo) finder.castView(view, R.id.frag_b_detail_base_asset_info, "field 'mBaseAssetInfo'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_info_tab, "field 'mInfoTab'");
    target.mInfoTab = (TabLayout) finder.castView(view, R.id.frag_b_detail_info_tab, "field 'mInfoTab'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_chart_sticky_header, "field 'mHistoryChartStickyHeader'");
    target.mHistoryChartStickyHeader = (HistoryChartPeriodLayout) finder.castView(view, R.id.frag_b_detail_chart_sticky_header, "field 'mHistoryChartStickyHeader'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_fund_list_title, "field 'mBFundListTitle'");
    target.mBFundListTitle = (BFundListTitle) finder.castView(view, R.id.frag_b_detail_fund_list_title, "field 'mBFundListTitle'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_bulk_holding_list_title, "field 'mBulkHoldingStockListTitle'");
    target.mBulkHoldingStockListTitle = (BulkHoldingStockListTitle) finder.castView(view, R.id.frag_b_detail_bulk_holding_list_title, "field 'mBulkHoldingStockListTitle'");
    // mInfoContainer is declared as a plain View, so the found view is assigned with no castView
    // check. Any view type under this id is accepted.
    view = finder.findRequiredView(source, R.id.frag_b_detail_info_container, "field 'mInfoContainer'");
    target.mInfoContainer = view;
    view = finder.findRequiredView(source, R.id.frag_b_detail_info_estimate_value, "field 'mEstimateValue'");
    target.mEstimateValue = (TextView) finder.castView(view, R.id.frag_b_detail_info_estimate_value, "field 'mEstimateValue'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_info_price_lever, "field 'mPriceLever'");
    target.mPriceLever = (TextView) finder.castView(view, R.id.frag_b_detail_info_price_lever, "field 'mPriceLever'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_info_need_up, "field 'mNeedUp'");
    target.mNeedUp = (TextView) finder.castView(view, R.id.frag_b_detail_info_need_up, "field 'mNeedUp'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_info_premium, "field 'mPremium'");
    target.mPremium = (TextView) finder.castView(view, R.id.frag_b_detail_info_premium, "field 'mPremium'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_info_financing_cost, "field 'mFinancingCost'");
    target.mFinancingCost = (TextView) finder.castView(view, R.id.frag_b_detail_info_financing_cost, "field 'mFinancingCost'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_info_need_down, "field 'mNeedDown'");
    target.mNeedDown = (TextView) finder.castView(view, R.id.frag_b_detail_info_need_down, "field 'mNeedDown'");
    // The description names both the field and the onClick method, because the same required view
    // serves both bindings.
    view = finder.findRequiredView(source, R.id.frag_b_detail_info_combine_premium, "field 'mCombinePremium' and method 'onClick'");
    target.mCombinePremium = (TextView) finder.castView(view, R.id.frag_b_detail_info_combine_premium, "field 'mCombinePremium'");
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled. A rapid double tap therefore advances the premium mode only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Forwards to the fragment's onClick, which steps premiumMode through 0, 1, 2 and then
          // back to 0.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.frag_b_detail_info_combine_premium_value, "field 'mCombinePremiumValue'");
    target.mCombinePremiumValue = (TextView) finder.castView(view, R.id.frag_b_detail_info_combine_premium_value, "field 'mCombinePremiumValue'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_info_initial_ratio, "field 'mInitialRatio'");
    target.mInitialRatio = (TextView) finder.castView(view, R.id.frag_b_detail_info_initial_ratio, "field 'mInitialRatio'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_banner, "field 'mBanner'");
    target.mBanner = (PromptBanner) finder.castView(view, R.id.frag_b_detail_banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_info_estimate_label, "field 'mEstimateLabel'");
    target.mEstimateLabel = (HelpTextView) finder.castView(view, R.id.frag_b_detail_info_estimate_label, "field 'mEstimateLabel'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_info_price_lever_label, "field 'mPriceLeverLabel'");
    target.mPriceLeverLabel = (HelpTextView) finder.castView(view, R.id.frag_b_detail_info_price_lever_label, "field 'mPriceLeverLabel'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_info_need_up_label, "field 'mNeedUpLabel'");
    target.mNeedUpLabel = (HelpTextView) finder.castView(view, R.id.frag_b_detail_info_need_up_label, "field 'mNeedUpLabel'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_info_premium_label, "field 'mPremiumLabel'");
    target.mPremiumLabel = (HelpTextView) finder.castView(view, R.id.frag_b_detail_info_premium_label, "field 'mPremiumLabel'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_info_financing_cost_label, "field 'mFinancingCostLabel'");
    target.mFinancingCostLabel = (HelpTextView) finder.castView(view, R.id.frag_b_detail_info_financing_cost_label, "field 'mFinancingCostLabel'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_info_need_down_label, "field 'mNeedDownLabel'");
    target.mNeedDownLabel = (HelpTextView) finder.castView(view, R.id.frag_b_detail_info_need_down_label, "field 'mNeedDownLabel'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_info_combine_premium_label, "field 'mCombinePremiumLabel'");
    target.mCombinePremiumLabel = (HelpTextView) finder.castView(view, R.id.frag_b_detail_info_combine_premium_label, "field 'mCombinePremiumLabel'");
    view = finder.findRequiredView(source, R.id.frag_b_detail_info_initial_ratio_label, "field 'mInitialRatioLabel'");
    target.mInitialRatioLabel = (HelpTextView) finder.castView(view, R.id.frag_b_detail_info_initial_ratio_label, "field 'mInitialRatioLabel'");
  }

  /**
   * Nulls every field that bind set, so the fragment stops holding views it no longer shows. The
   * click listener stays on the detached view. Fragment code that can run after this, such as
   * setBannerRemind and isActive, checks its views for null first.
   */
  @Override
  public void unbind(T target) {
    target.mScrollView = null;
    target.mContentView = null;
    target.mBaseAssetInfo = null;
    target.mInfoTab = null;
    target.mHistoryChartStickyHeader = null;
    target.mBFundListTitle = null;
    target.mBulkHoldingStockListTitle = null;
    target.mInfoContainer = null;
    target.mEstimateValue = null;
    target.mPriceLever = null;
    target.mNeedUp = null;
    target.mPremium = null;
    target.mFinancingCost = null;
    target.mNeedDown = null;
    target.mCombinePremium = null;
    target.mCombinePremiumValue = null;
    target.mInitialRatio = null;
    target.mBanner = null;
    target.mEstimateLabel = null;
    target.mPriceLeverLabel = null;
    target.mNeedUpLabel = null;
    target.mPremiumLabel = null;
    target.mFinancingCostLabel = null;
    target.mNeedDownLabel = null;
    target.mCombinePremiumLabel = null;
    target.mInitialRatioLabel = null;
  }
}
