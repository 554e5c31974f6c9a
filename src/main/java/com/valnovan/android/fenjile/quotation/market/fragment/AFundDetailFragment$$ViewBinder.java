/*
 * Binds each view field of the detail fragment from its inflated layout and clears those fields
 * again. bind finds each view by resource id inside the source view, casts it to the field's
 * declared type and stores it on the target. The combined-premium view also gets a click listener
 * that forwards to the target's onClick. unbind sets to null every field that bind assigned, so it
 * runs after bind, once the views are no longer needed. Both methods mirror the @Bind and @OnClick
 * annotations on the fragment.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.HelpTextView;
import com.valnovan.android.fenjile.quotation.market.widget.AFundListTitle;
import com.valnovan.android.fenjile.quotation.market.widget.BaseAssetInfo;
import com.valnovan.android.fenjile.quotation.market.widget.BulkHoldingStockListTitle;
import com.valnovan.android.fenjile.quotation.market.widget.HistoryChartPeriodLayout;
import com.valnovan.android.fenjile.quotation.market.widget.PromptBanner;

/**
 * Generic in T so the binder also accepts subclasses of the fragment; the fields it writes have no
 * access modifier on AFundDetailFragment, which is why this class sits in the same package.
 */
public class AFundDetailFragment$$ViewBinder<T extends AFundDetailFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view that the fragment passes to ButterKnife.bind, and finder resolves
     * ids within it. findRequiredView fails when an id is missing from the layout, and the quoted
     * text names the field in that failure, so dropping any of these ids from the layout breaks
     * binding at runtime instead of leaving a field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each assignment below depends only on the lookup
        // just before it, so the pairs can be reordered freely.
        View view;
        view = finder.findRequiredView(source, R.id.frag_a_detail_scroll_view, "field 'mScrollView'");
        // castView checks the found view against the field's declared type, here NestedScrollView;
        // a layout element of another type fails at this point with the field named in the
        // message.
        target.mScrollView = finder.castView(view, R.id.frag_a_detail_scroll_view, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_content, "field 'mContentView'");
        target.mContentView = finder.castView(view, R.id.frag_a_detail_content, "field 'mContentView'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_base_asset_info, "field 'mBaseAssetInfo'");
        target.mBaseAssetInfo = finder.castView(view, R.id.frag_a_detail_base_asset_info, "field 'mBaseAssetInfo'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_tab, "field 'mInfoTab'");
        target.mInfoTab = finder.castView(view, R.id.frag_a_detail_info_tab, "field 'mInfoTab'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_chart_sticky_header, "field 'mHistoryChartStickyHeader'");
        target.mHistoryChartStickyHeader = finder.castView(view, R.id.frag_a_detail_chart_sticky_header, "field 'mHistoryChartStickyHeader'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_fund_list_title, "field 'mAFundListTitle'");
        target.mAFundListTitle = finder.castView(view, R.id.frag_a_detail_fund_list_title, "field 'mAFundListTitle'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_bulk_holding_list_title, "field 'mBulkHoldingStockListTitle'");
        target.mBulkHoldingStockListTitle = finder.castView(view, R.id.frag_a_detail_bulk_holding_list_title, "field 'mBulkHoldingStockListTitle'");
        // mInfoContainer is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_container, "field 'mInfoContainer'");
        target.mInfoContainer = view;
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_estimate_value, "field 'mEstimateValue'");
        target.mEstimateValue = finder.castView(view, R.id.frag_a_detail_info_estimate_value, "field 'mEstimateValue'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_implicit_premium, "field 'mImplicitPremium'");
        target.mImplicitPremium = finder.castView(view, R.id.frag_a_detail_info_implicit_premium, "field 'mImplicitPremium'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_need_down, "field 'mNeedDown'");
        target.mNeedDown = finder.castView(view, R.id.frag_a_detail_info_need_down, "field 'mNeedDown'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_premium, "field 'mPremium'");
        target.mPremium = finder.castView(view, R.id.frag_a_detail_info_premium, "field 'mPremium'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_current_rate, "field 'mCurrentRate'");
        target.mCurrentRate = finder.castView(view, R.id.frag_a_detail_info_current_rate, "field 'mCurrentRate'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_down_profit, "field 'mDownProfit'");
        target.mDownProfit = finder.castView(view, R.id.frag_a_detail_info_down_profit, "field 'mDownProfit'");
        // The description names both the field and the click method because this single lookup
        // serves both bindings.
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_combine_premium, "field 'mCombinePremium' and method 'onClick'");
        target.mCombinePremium = finder.castView(view, R.id.frag_a_detail_info_combine_premium, "field 'mCombinePremium'");
        // The listener goes on the same view that was just cast into mCombinePremium.
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // advances the combined-premium index once rather than twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // target can be captured by the anonymous listener only because it is
                        // declared final in the bind signature.
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_combine_premium_value, "field 'mCombinePremiumValue'");
        target.mCombinePremiumValue = finder.castView(view, R.id.frag_a_detail_info_combine_premium_value, "field 'mCombinePremiumValue'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_rate_rule, "field 'mRateRule'");
        target.mRateRule = finder.castView(view, R.id.frag_a_detail_info_rate_rule, "field 'mRateRule'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_next_fix_date, "field 'mNextFixDate'");
        target.mNextFixDate = finder.castView(view, R.id.frag_a_detail_info_next_fix_date, "field 'mNextFixDate'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_banner, "field 'mBanner'");
        target.mBanner = finder.castView(view, R.id.frag_a_detail_banner, "field 'mBanner'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_estimate_label, "field 'mEstimateLabel'");
        target.mEstimateLabel = finder.castView(view, R.id.frag_a_detail_info_estimate_label, "field 'mEstimateLabel'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_implicit_premium_label, "field 'mImplicitPremiumLabel'");
        target.mImplicitPremiumLabel = finder.castView(view, R.id.frag_a_detail_info_implicit_premium_label, "field 'mImplicitPremiumLabel'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_need_down_label, "field 'mNeedDownLabel'");
        target.mNeedDownLabel = finder.castView(view, R.id.frag_a_detail_info_need_down_label, "field 'mNeedDownLabel'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_premium_label, "field 'mPremiumLabel'");
        target.mPremiumLabel = finder.castView(view, R.id.frag_a_detail_info_premium_label, "field 'mPremiumLabel'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_current_rate_label, "field 'mCurrentRateLabel'");
        target.mCurrentRateLabel = finder.castView(view, R.id.frag_a_detail_info_current_rate_label, "field 'mCurrentRateLabel'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_down_profit_label, "field 'mDownProfitLabel'");
        target.mDownProfitLabel = finder.castView(view, R.id.frag_a_detail_info_down_profit_label, "field 'mDownProfitLabel'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_combine_premium_label, "field 'mCombinePremiumLabel'");
        target.mCombinePremiumLabel = finder.castView(view, R.id.frag_a_detail_info_combine_premium_label, "field 'mCombinePremiumLabel'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_rate_rule_label, "field 'mRateRuleLabel'");
        target.mRateRuleLabel = finder.castView(view, R.id.frag_a_detail_info_rate_rule_label, "field 'mRateRuleLabel'");
        view = finder.findRequiredView(source, R.id.frag_a_detail_info_next_fix_label, "field 'mNextFixLabel'");
        target.mNextFixLabel = finder.castView(view, R.id.frag_a_detail_info_next_fix_label, "field 'mNextFixLabel'");
    }

    @Override
    public void unbind(T target) {
        target.mScrollView = null;
        target.mContentView = null;
        target.mBaseAssetInfo = null;
        target.mInfoTab = null;
        target.mHistoryChartStickyHeader = null;
        target.mAFundListTitle = null;
        target.mBulkHoldingStockListTitle = null;
        target.mInfoContainer = null;
        target.mEstimateValue = null;
        target.mImplicitPremium = null;
        target.mNeedDown = null;
        target.mPremium = null;
        target.mCurrentRate = null;
        target.mDownProfit = null;
        target.mCombinePremium = null;
        target.mCombinePremiumValue = null;
        target.mRateRule = null;
        target.mNextFixDate = null;
        target.mBanner = null;
        target.mEstimateLabel = null;
        target.mImplicitPremiumLabel = null;
        target.mNeedDownLabel = null;
        target.mPremiumLabel = null;
        target.mCurrentRateLabel = null;
        target.mDownProfitLabel = null;
        target.mCombinePremiumLabel = null;
        target.mRateRuleLabel = null;
        target.mNextFixLabel = null;
    }
}
