/*
 * Connects MFundDetailFragment's view fields to the views of an inflated layout and releases them
 * again. bind looks up each id in source through the finder, casts the view to the field's type
 * and stores it on the target; it also attaches a click listener to the combined-premium label.
 * unbind clears the same fields, so the fragment holds no views once its layout is gone.
 * ButterKnife.bind in the fragment's initLayout reaches this class by its name, so bind must run
 * before any of these fields is read, and after unbind every field is null again.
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
import com.valnovan.android.fenjile.quotation.market.widget.BaseAssetInfo;
import com.valnovan.android.fenjile.quotation.market.widget.BulkHoldingStockListTitle;
import com.valnovan.android.fenjile.quotation.market.widget.HistoryChartPeriodLayout;
import com.valnovan.android.fenjile.quotation.market.widget.MFundListTitle;
import com.valnovan.android.fenjile.quotation.market.widget.PromptBanner;

/**
 * Typed on T so that an instance of the fragment or any subclass of it can be bound. Every field
 * written here must be reachable from this package, which is why the fragment declares them
 * without private.
 */
public class MFundDetailFragment$$ViewBinder<T extends MFundDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, so each find-and-cast pair must stay together: the
        // next findRequiredView overwrites it.
        View view;
        // findRequiredView throws when source has no view with this id, and castView throws when
        // the view is not of the field's type. The quoted text names the field in that error, so a
        // renamed field or id should also be renamed in these strings.
        view = finder.findRequiredView(source, R.id.frag_m_detail_scroll_view, "field 'mScrollView'");
        target.mScrollView = (NestedScrollView) finder.castView(view, R.id.frag_m_detail_scroll_view, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_content, "field 'mContentView'");
        target.mContentView = (LinearLayout) finder.castView(view, R.id.frag_m_detail_content, "field 'mContentView'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_base_asset_info, "field 'mBaseAssetInfo'");
        target.mBaseAssetInfo = (BaseAssetInfo) finder.castView(view, R.id.frag_m_detail_base_asset_info, "field 'mBaseAssetInfo'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_tab, "field 'mInfoTab'");
        target.mInfoTab = (TabLayout) finder.castView(view, R.id.frag_m_detail_info_tab, "field 'mInfoTab'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_chart_sticky_header, "field 'mHistoryChartStickyHeader'");
        target.mHistoryChartStickyHeader = (HistoryChartPeriodLayout) finder.castView(view, R.id.frag_m_detail_chart_sticky_header, "field 'mHistoryChartStickyHeader'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_fund_list_title, "field 'mMFundListTitle'");
        target.mMFundListTitle = (MFundListTitle) finder.castView(view, R.id.frag_m_detail_fund_list_title, "field 'mMFundListTitle'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_bulk_holding_list_title, "field 'mBulkHoldingStockListTitle'");
        target.mBulkHoldingStockListTitle = (BulkHoldingStockListTitle) finder.castView(view, R.id.frag_m_detail_bulk_holding_list_title, "field 'mBulkHoldingStockListTitle'");
        // mInfoContainer is declared as a plain View, so no cast is needed and any view type at
        // this id is accepted; mChartContainer below is handled the same way.
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_container, "field 'mInfoContainer'");
        target.mInfoContainer = view;
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_estimate_value, "field 'mEstimateValue'");
        target.mEstimateValue = (TextView) finder.castView(view, R.id.frag_m_detail_info_estimate_value, "field 'mEstimateValue'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_pre_net_value, "field 'mPreNetValue'");
        target.mPreNetValue = (TextView) finder.castView(view, R.id.frag_m_detail_info_pre_net_value, "field 'mPreNetValue'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_need_up, "field 'mNeedUp'");
        target.mNeedUp = (TextView) finder.castView(view, R.id.frag_m_detail_info_need_up, "field 'mNeedUp'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_position_estimate, "field 'mPositionEstimate'");
        target.mPositionEstimate = (TextView) finder.castView(view, R.id.frag_m_detail_info_position_estimate, "field 'mPositionEstimate'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_fund_size, "field 'mFundSize'");
        target.mFundSize = (TextView) finder.castView(view, R.id.frag_m_detail_info_fund_size, "field 'mFundSize'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_need_down, "field 'mNeedDown'");
        target.mNeedDown = (TextView) finder.castView(view, R.id.frag_m_detail_info_need_down, "field 'mNeedDown'");
        // The description names both the field and the click method because this one view is bound
        // to a field and to a click handler, and a missing id has to report both.
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_combine_premium, "field 'mCombinePremium' and method 'onClick'");
        target.mCombinePremium = (TextView) finder.castView(view, R.id.frag_m_detail_info_combine_premium, "field 'mCombinePremium'");
        // The listener is attached while view still refers to the combined-premium label, so it
        // must stay before the next line reassigns view. It is built from this binder and the
        // target.
        view.setOnClickListener(new MFundDetailClickListener(this, target));
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_combine_premium_value, "field 'mCombinePremiumValue'");
        target.mCombinePremiumValue = (TextView) finder.castView(view, R.id.frag_m_detail_info_combine_premium_value, "field 'mCombinePremiumValue'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_m_premium_label, "field 'mMPremiumLabel'");
        target.mMPremiumLabel = (HelpTextView) finder.castView(view, R.id.frag_m_detail_info_m_premium_label, "field 'mMPremiumLabel'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_m_premium_value, "field 'mMPremiumValue'");
        target.mMPremiumValue = (TextView) finder.castView(view, R.id.frag_m_detail_info_m_premium_value, "field 'mMPremiumValue'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_s_premium_label, "field 'mSPremiumLabel'");
        target.mSPremiumLabel = (HelpTextView) finder.castView(view, R.id.frag_m_detail_info_s_premium_label, "field 'mSPremiumLabel'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_s_premium_value, "field 'mSPremiumValue'");
        target.mSPremiumValue = (TextView) finder.castView(view, R.id.frag_m_detail_info_s_premium_value, "field 'mSPremiumValue'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_quotation_chart_container, "field 'mChartContainer'");
        target.mChartContainer = view;
        view = finder.findRequiredView(source, R.id.frag_m_detail_banner, "field 'mBanner'");
        target.mBanner = (PromptBanner) finder.castView(view, R.id.frag_m_detail_banner, "field 'mBanner'");
        // These label fields are HelpTextView, so the fragment can later register itself as their
        // help listener; a plain TextView at one of these ids fails the cast.
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_estimate_label, "field 'mEstimateLabel'");
        target.mEstimateLabel = (HelpTextView) finder.castView(view, R.id.frag_m_detail_info_estimate_label, "field 'mEstimateLabel'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_pre_net_value_label, "field 'mPreNetValueLabel'");
        target.mPreNetValueLabel = (HelpTextView) finder.castView(view, R.id.frag_m_detail_info_pre_net_value_label, "field 'mPreNetValueLabel'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_need_up_label, "field 'mNeedUpLabel'");
        target.mNeedUpLabel = (HelpTextView) finder.castView(view, R.id.frag_m_detail_info_need_up_label, "field 'mNeedUpLabel'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_position_estimate_label, "field 'mPositionEstimateLabel'");
        target.mPositionEstimateLabel = (HelpTextView) finder.castView(view, R.id.frag_m_detail_info_position_estimate_label, "field 'mPositionEstimateLabel'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_fund_size_label, "field 'mFundSizeLabel'");
        target.mFundSizeLabel = (HelpTextView) finder.castView(view, R.id.frag_m_detail_info_fund_size_label, "field 'mFundSizeLabel'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_need_down_label, "field 'mNeedDownLabel'");
        target.mNeedDownLabel = (HelpTextView) finder.castView(view, R.id.frag_m_detail_info_need_down_label, "field 'mNeedDownLabel'");
        view = finder.findRequiredView(source, R.id.frag_m_detail_info_premium_label, "field 'mPremiumLabel'");
        target.mPremiumLabel = (HelpTextView) finder.castView(view, R.id.frag_m_detail_info_premium_label, "field 'mPremiumLabel'");
    }

    /**
     * Clears every field assigned in bind, in the same order, so the fragment keeps no reference
     * to the views of a destroyed layout. Any code that reads these fields after this point sees
     * null.
     */
    @Override
    public void unbind(T target) {
        target.mScrollView = null;
        target.mContentView = null;
        target.mBaseAssetInfo = null;
        target.mInfoTab = null;
        target.mHistoryChartStickyHeader = null;
        target.mMFundListTitle = null;
        target.mBulkHoldingStockListTitle = null;
        target.mInfoContainer = null;
        target.mEstimateValue = null;
        target.mPreNetValue = null;
        target.mNeedUp = null;
        target.mPositionEstimate = null;
        target.mFundSize = null;
        target.mNeedDown = null;
        target.mCombinePremium = null;
        target.mCombinePremiumValue = null;
        target.mMPremiumLabel = null;
        target.mMPremiumValue = null;
        target.mSPremiumLabel = null;
        target.mSPremiumValue = null;
        target.mChartContainer = null;
        target.mBanner = null;
        target.mEstimateLabel = null;
        target.mPreNetValueLabel = null;
        target.mNeedUpLabel = null;
        target.mPositionEstimateLabel = null;
        target.mFundSizeLabel = null;
        target.mNeedDownLabel = null;
        target.mPremiumLabel = null;
    }
}
