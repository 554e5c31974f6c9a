/*
 * Binds the title view's ten child views by resource id and attaches click listeners to the newest
 * and turnover titles. bind looks up each view in the source, casts it to the field's declared
 * type and stores it on the target. unbind nulls the same ten fields. bind must run after the
 * layout has been inflated into the source, because every lookup is required.
 */
package com.valnovan.android.fenjile.quotation.optional.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.HelpTextView;
import com.valnovan.android.libui.ObservableHorizontalScrollView;

public class OptionalAllFundListTitle$$ViewBinder<T extends OptionalAllFundListTitle> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, and castView fails
    // when the view is not of the field's type, so a layout mismatch shows up here at bind time.
    view = finder.findRequiredView(source, R.id.optional_fund_newest, "field 'mOptFundNewest' and method 'onClick'");
    target.mOptFundNewest = finder.castView(view, R.id.optional_fund_newest, "field 'mOptFundNewest'");
    // The local view is kept so the listener is attached to the same view just stored. The
    // listener calls target.onClick, which is how the @OnClick method is reached.
    view.setOnClickListener(new NewestClickListener(this, target));
    target.mOptFundMergedPremium = finder.castView((View) finder.findRequiredView(source, R.id.optional_fund_merged_premium, "field 'mOptFundMergedPremium'"), R.id.optional_fund_merged_premium, "field 'mOptFundMergedPremium'");
    target.mOptFundImplicitYield = finder.castView((View) finder.findRequiredView(source, R.id.optional_fund_implicit_yield, "field 'mOptFundImplicitYield'"), R.id.optional_fund_implicit_yield, "field 'mOptFundImplicitYield'");
    // Same pattern as the newest title: view is reassigned to the turnover title before its cast
    // and listener.
    view = finder.findRequiredView(source, R.id.optional_fund_turnover, "field 'mOptFundTurnover' and method 'onClick'");
    target.mOptFundTurnover = finder.castView(view, R.id.optional_fund_turnover, "field 'mOptFundTurnover'");
    view.setOnClickListener(new TurnoverClickListener(this, target));
    target.mOptFundPremium = finder.castView((View) finder.findRequiredView(source, R.id.optional_fund_premium, "field 'mOptFundPremium'"), R.id.optional_fund_premium, "field 'mOptFundPremium'");
    target.mOptFundMktValue = finder.castView((View) finder.findRequiredView(source, R.id.optional_fund_mkt_value, "field 'mOptFundMktValue'"), R.id.optional_fund_mkt_value, "field 'mOptFundMktValue'");
    target.mOptSpaceArbitrage = finder.castView((View) finder.findRequiredView(source, R.id.optional_fund_space_arbitrage, "field 'mOptSpaceArbitrage'"), R.id.optional_fund_space_arbitrage, "field 'mOptSpaceArbitrage'");
    target.mOptLever = finder.castView((View) finder.findRequiredView(source, R.id.optional_fund_lever, "field 'mOptLever'"), R.id.optional_fund_lever, "field 'mOptLever'");
    target.mOptFundTitleScroll = finder.castView((View) finder.findRequiredView(source, R.id.optional_fund_title_scroll, "field 'mOptFundTitleScroll'"), R.id.optional_fund_title_scroll, "field 'mOptFundTitleScroll'");
    target.mOptFundTitleArrow = finder.castView((View) finder.findRequiredView(source, R.id.optional_fund_title_arrow, "field 'mOptFundTitleArrow'"), R.id.optional_fund_title_arrow, "field 'mOptFundTitleArrow'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same ten fields that bind assigned, so the target holds no view references after
    // unbinding.
    target.mOptFundNewest = null;
    target.mOptFundMergedPremium = null;
    target.mOptFundImplicitYield = null;
    target.mOptFundTurnover = null;
    target.mOptFundPremium = null;
    target.mOptFundMktValue = null;
    target.mOptSpaceArbitrage = null;
    target.mOptLever = null;
    target.mOptFundTitleScroll = null;
    target.mOptFundTitleArrow = null;
  }
}
