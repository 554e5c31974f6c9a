/*
 * Connects the views of an inflated FundFilterFragment layout to the fragment's fields and click
 * handling, following ButterKnife's binder contract. bind looks up each required view by resource
 * id, casts it to the field's declared type and stores it on the target. Four of the views also
 * get click listeners built from this binder and the target, matching the ids handled by the
 * fragment's onClick. unbind clears the same fourteen view fields, so the fragment stops holding
 * them once its view is gone.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.widget.FundCropFilterGrid;
import com.valnovan.android.fenjile.quotation.market.widget.RateRuleFilterGrid;
import com.valnovan.android.fenjile.quotation.market.widget.ThemeFilterGrid;
import com.valnovan.android.fenjile.quotation.market.widget.TurnoverFilterView;
import com.valnovan.android.libui.SingleSelectionLinearLayout;

public class FundFilterFragment$$ViewBinder<T extends FundFilterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception that names the quoted field or method when
   * the id is absent from source. A layout missing any of these ids therefore breaks binding at
   * once instead of leaving a null field. castView reports the same text if the view's class does
   * not match the field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.a_fund_filter, "field 'mAFundFilter'");
    target.mAFundFilter = finder.castView(view, R.id.a_fund_filter, "field 'mAFundFilter'");
    view = finder.findRequiredView(source, R.id.b_fund_filter, "field 'mBFundFilter'");
    target.mBFundFilter = finder.castView(view, R.id.b_fund_filter, "field 'mBFundFilter'");
    view = finder.findRequiredView(source, R.id.filter_market, "field 'mFilterMarket'");
    target.mFilterMarket = finder.castView(view, R.id.filter_market, "field 'mFilterMarket'");
    view = finder.findRequiredView(source, R.id.filter_premium_cal, "field 'mFilterPremiumCal'");
    target.mFilterPremiumCal = finder.castView(view, R.id.filter_premium_cal, "field 'mFilterPremiumCal'");
    view = finder.findRequiredView(source, R.id.filter_term, "field 'mFilterTerm'");
    target.mFilterTerm = finder.castView(view, R.id.filter_term, "field 'mFilterTerm'");
    view = finder.findRequiredView(source, R.id.filter_rate_rule, "field 'mFilterRateRule'");
    target.mFilterRateRule = finder.castView(view, R.id.filter_rate_rule, "field 'mFilterRateRule'");
    view = finder.findRequiredView(source, R.id.filter_theme, "field 'mFilterTheme'");
    target.mFilterTheme = finder.castView(view, R.id.filter_theme, "field 'mFilterTheme'");
    view = finder.findRequiredView(source, R.id.filter_rules_layout, "field 'mFilterRulesLayout'");
    target.mFilterRulesLayout = finder.castView(view, R.id.filter_rules_layout, "field 'mFilterRulesLayout'");
    view = finder.findRequiredView(source, R.id.filter_content_layout, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.filter_content_layout, "field 'mContentLayout'");
    view = finder.findRequiredView(source, R.id.filter_crop, "field 'mFilterCrop'");
    target.mFilterCrop = finder.castView(view, R.id.filter_crop, "field 'mFilterCrop'");
    // The extra info panel is kept as a plain View, so it needs no cast. It is the only view that
    // is both stored in a field and given a click listener.
    view = finder.findRequiredView(source, R.id.extra_info_panel, "field 'mExtraInfoPanel' and method 'onClick'");
    target.mExtraInfoPanel = view;
    view.setOnClickListener(new FundFilterExtraInfoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.asset_amount_value, "field 'mAssetAmountValue'");
    target.mAssetAmountValue = finder.castView(view, R.id.asset_amount_value, "field 'mAssetAmountValue'");
    view = finder.findRequiredView(source, R.id.commission_value, "field 'mCommissionValue'");
    target.mCommissionValue = finder.castView(view, R.id.commission_value, "field 'mCommissionValue'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
    // The clear, ok and background views are looked up only to attach listeners. No field holds
    // them, which is why unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.filter_btn_clear, "method 'onClick'");
    view.setOnClickListener(new FundFilterClearClickListener(this, target));
    view = finder.findRequiredView(source, R.id.filter_btn_ok, "method 'onClick'");
    view.setOnClickListener(new FundFilterOkClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bg_half_transparent, "method 'onClick'");
    view.setOnClickListener(new FundFilterBackgroundClickListener(this, target));
  }

  /**
   * Nulls exactly the fields bind assigned. The click listeners set during bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.mAFundFilter = null;
    target.mBFundFilter = null;
    target.mFilterMarket = null;
    target.mFilterPremiumCal = null;
    target.mFilterTerm = null;
    target.mFilterRateRule = null;
    target.mFilterTheme = null;
    target.mFilterRulesLayout = null;
    target.mContentLayout = null;
    target.mFilterCrop = null;
    target.mExtraInfoPanel = null;
    target.mAssetAmountValue = null;
    target.mCommissionValue = null;
    target.mScrollView = null;
  }
}
