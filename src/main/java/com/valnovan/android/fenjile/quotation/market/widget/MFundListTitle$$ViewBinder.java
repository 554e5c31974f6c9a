/*
 * Connects an MFundListTitle to its header views. bind finds each of the eighteen ids under
 * source, casts the view to the type of the matching field and assigns it. For ten of those ids it
 * also attaches a click listener built from this binder and the target. These ten are exactly the
 * ids in the @OnClick list on MFundListTitle.onClick, and unbind nulls the same eighteen fields.
 * The target's fields are assigned directly from this package, so they cannot be private.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.HelpTextView;
import com.valnovan.android.libui.ObservableHorizontalScrollView;

public class MFundListTitle$$ViewBinder<T extends MFundListTitle> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if its id is missing under source, so bind either fills every field or
   * stops partway with the fields before it already set; the first absent id in this order is the
   * one named in the error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the field's declared type, so a layout element of
    // another class, e.g. a plain TextView where a HelpTextView field is declared, fails here with
    // this field named in the message.
    view = finder.findRequiredView(source, R.id.m_fund_merged_premium, "field 'mMFundMergedPremium'");
    target.mMFundMergedPremium = finder.castView(view, R.id.m_fund_merged_premium, "field 'mMFundMergedPremium'");
    view = finder.findRequiredView(source, R.id.m_fund_space_arbitrage, "field 'mMFundSpaceArbitrage'");
    target.mMFundSpaceArbitrage = finder.castView(view, R.id.m_fund_space_arbitrage, "field 'mMFundSpaceArbitrage'");
    // Descriptions for clickable ids also mention 'onClick', so a missing id is reported as
    // breaking both the field and the click method.
    view = finder.findRequiredView(source, R.id.m_fund_a_avg_turnover, "field 'mMFundAAvgTurnover' and method 'onClick'");
    target.mMFundAAvgTurnover = finder.castView(view, R.id.m_fund_a_avg_turnover, "field 'mMFundAAvgTurnover'");
    // The listener is set on the found view after the cast and is built from this binder and the
    // target; each of the ten clickable columns gets its own listener class.
    view.setOnClickListener(new MFundTitleAAvgTurnoverClickListener(this, target));
    view = finder.findRequiredView(source, R.id.m_fund_b_avg_turnover, "field 'mMFundBAvgTurnover' and method 'onClick'");
    target.mMFundBAvgTurnover = finder.castView(view, R.id.m_fund_b_avg_turnover, "field 'mMFundBAvgTurnover'");
    view.setOnClickListener(new MFundTitleBAvgTurnoverClickListener(this, target));
    view = finder.findRequiredView(source, R.id.index_change, "field 'mIndexChange'");
    target.mIndexChange = finder.castView(view, R.id.index_change, "field 'mIndexChange'");
    view = finder.findRequiredView(source, R.id.a_fund_newest, "field 'mAFundNewest' and method 'onClick'");
    target.mAFundNewest = finder.castView(view, R.id.a_fund_newest, "field 'mAFundNewest'");
    view.setOnClickListener(new MFundTitleANewestClickListener(this, target));
    view = finder.findRequiredView(source, R.id.a_fund_turnover, "field 'mAFundTurnover' and method 'onClick'");
    target.mAFundTurnover = finder.castView(view, R.id.a_fund_turnover, "field 'mAFundTurnover'");
    view.setOnClickListener(new MFundTitleATurnoverClickListener(this, target));
    view = finder.findRequiredView(source, R.id.b_fund_newest, "field 'mBFundNewest' and method 'onClick'");
    target.mBFundNewest = finder.castView(view, R.id.b_fund_newest, "field 'mBFundNewest'");
    view.setOnClickListener(new MFundTitleBNewestClickListener(this, target));
    view = finder.findRequiredView(source, R.id.b_fund_turnover, "field 'mBFundTurnover' and method 'onClick'");
    target.mBFundTurnover = finder.castView(view, R.id.b_fund_turnover, "field 'mBFundTurnover'");
    view.setOnClickListener(new MFundTitleBTurnoverClickListener(this, target));
    view = finder.findRequiredView(source, R.id.m_fund_newest, "field 'mMFundNewest' and method 'onClick'");
    target.mMFundNewest = finder.castView(view, R.id.m_fund_newest, "field 'mMFundNewest'");
    view.setOnClickListener(new MFundTitleMNewestClickListener(this, target));
    view = finder.findRequiredView(source, R.id.m_fund_turnover, "field 'mMFundTurnover' and method 'onClick'");
    target.mMFundTurnover = finder.castView(view, R.id.m_fund_turnover, "field 'mMFundTurnover'");
    view.setOnClickListener(new MFundTitleMTurnoverClickListener(this, target));
    view = finder.findRequiredView(source, R.id.m_fund_premium, "field 'mMFundPremium'");
    target.mMFundPremium = finder.castView(view, R.id.m_fund_premium, "field 'mMFundPremium'");
    view = finder.findRequiredView(source, R.id.m_fund_mc_premium, "field 'mMFundMcPremium'");
    target.mMFundMcPremium = finder.castView(view, R.id.m_fund_mc_premium, "field 'mMFundMcPremium'");
    // The scroll view and the arrow image are bound like the text columns but get no listener
    // here; the title sets its own scroll listener in initViews after binding.
    view = finder.findRequiredView(source, R.id.m_fund_title_scroll, "field 'mMFundTitleScroll'");
    target.mMFundTitleScroll = finder.castView(view, R.id.m_fund_title_scroll, "field 'mMFundTitleScroll'");
    view = finder.findRequiredView(source, R.id.m_fund_title_arrow, "field 'mMFundTitleArrow'");
    target.mMFundTitleArrow = finder.castView(view, R.id.m_fund_title_arrow, "field 'mMFundTitleArrow'");
    view = finder.findRequiredView(source, R.id.stk_current_position, "field 'mStkCurrentPosition'");
    target.mStkCurrentPosition = finder.castView(view, R.id.stk_current_position, "field 'mStkCurrentPosition'");
    view = finder.findRequiredView(source, R.id.stk_report_position, "field 'mStkReportPosition' and method 'onClick'");
    target.mStkReportPosition = finder.castView(view, R.id.stk_report_position, "field 'mStkReportPosition'");
    view.setOnClickListener(new MFundTitleReportPositionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.stk_report_time, "field 'mStkReportTime' and method 'onClick'");
    target.mStkReportTime = finder.castView(view, R.id.stk_report_time, "field 'mStkReportTime'");
    view.setOnClickListener(new MFundTitleReportTimeClickListener(this, target));
  }

  /**
   * Unbinding only clears the fields; the click listeners set in bind stay on the views, and the
   * views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mMFundMergedPremium = null;
    target.mMFundSpaceArbitrage = null;
    target.mMFundAAvgTurnover = null;
    target.mMFundBAvgTurnover = null;
    target.mIndexChange = null;
    target.mAFundNewest = null;
    target.mAFundTurnover = null;
    target.mBFundNewest = null;
    target.mBFundTurnover = null;
    target.mMFundNewest = null;
    target.mMFundTurnover = null;
    target.mMFundPremium = null;
    target.mMFundMcPremium = null;
    target.mMFundTitleScroll = null;
    target.mMFundTitleArrow = null;
    target.mStkCurrentPosition = null;
    target.mStkReportPosition = null;
    target.mStkReportTime = null;
  }
}
