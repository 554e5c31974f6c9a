/*
 * Binds the views of AFundListTitle's inflated layout to its fields and attaches click listeners
 * to the mAFundNewest and mAFundTurnover views. ButterKnife calls bind once the layout exists.
 * Each findRequiredView looks up an id under source, and castView converts the result to the
 * field's type. The quoted description is what ButterKnife puts in its error if the view is
 * missing or has the wrong type. unbind later sets all thirteen bound fields back to null.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.HelpTextView;
import com.valnovan.android.libui.ObservableHorizontalScrollView;

/**
 * T is AFundListTitle or a subclass, so the generated code can write the title's package-private
 * fields directly; this is why the binder lives in the same package.
 */
public class AFundListTitle$$ViewBinder<T extends AFundListTitle> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder,final T target, Object source) {
        // view is kept only for the two lookups whose view also needs a click listener; every
        // other field is bound in one expression because only the cast result is stored.
        View view;
        // findRequiredView throws if source has no a_fund_newest view, so the layout must contain
        // every id looked up here; the message names both the field and the onClick method that
        // depend on it.
        view = (View)finder.findRequiredView(source,R.id.a_fund_newest,"field 'mAFundNewest' and method 'onClick'");
        target.mAFundNewest = (TextView)finder.castView(view,R.id.a_fund_newest,"field 'mAFundNewest'");
        // Clicks on this view go through FundListTitleClickListener, which is built with this binder
        // and the target.
        view.setOnClickListener(new FundListTitleClickListener(this,target));

        target.mAFundMergedPremium = (HelpTextView) finder.castView((View)finder.findRequiredView(source,R.id.a_fund_merged_premium,"field 'mAFundMergedPremium'"),R.id.a_fund_merged_premium,"field 'mAFundMergedPremium'");
        target.mAFundImplicitYield = (HelpTextView) finder.castView((View)finder.findRequiredView(source,R.id.a_fund_implicit_yield,"field 'mAFundImplicitYield'"),R.id.a_fund_implicit_yield,"field 'mAFundImplicitYield'");

        view = (View)finder.findRequiredView(source,R.id.a_fund_turnover,"field 'mAFundTurnover' and method 'onClick'");
        target.mAFundTurnover = (TextView)finder.castView(view,R.id.a_fund_turnover,"field 'mAFundTurnover'");
        // Clicks on the turnover title go through FundListTitleAltClickListener, which is built with
        // this binder and the target.
        view.setOnClickListener(new FundListTitleAltClickListener(this,target));

        target.mAFundPremium = (HelpTextView) finder.castView((View)finder.findRequiredView(source,R.id.a_fund_premium,"field 'mAFundPremium'"),R.id.a_fund_premium,"field 'mAFundPremium'");
        target.mAFundRateRule = (HelpTextView) finder.castView((View)finder.findRequiredView(source,R.id.a_fund_rate_rule,"field 'mAFundRateRule'"),R.id.a_fund_rate_rule,"field 'mAFundRateRule'");
        target.mAFundLowerYield = (HelpTextView) finder.castView((View)finder.findRequiredView(source,R.id.a_fund_lower_yield,"field 'mAFundLowerYield'"),R.id.a_fund_lower_yield,"field 'mAFundLowerYield'");
        target.mAFundMktValue = (HelpTextView) finder.castView((View)finder.findRequiredView(source,R.id.a_fund_mkt_value,"field 'mAFundMktValue'"),R.id.a_fund_mkt_value,"field 'mAFundMktValue'");
        target.mAFundNextPeriConversion = (HelpTextView) finder.castView((View)finder.findRequiredView(source,R.id.a_fund_next_peri_conversion,"field 'mAFundNextPeriConversion'"),R.id.a_fund_next_peri_conversion,"field 'mAFundNextPeriConversion'");
        target.mAFundUpToNeed = (HelpTextView) finder.castView((View)finder.findRequiredView(source,R.id.a_fund_up_to_need,"field 'mAFundUpToNeed'"),R.id.a_fund_up_to_need,"field 'mAFundUpToNeed'");
        target.mAFundDownToNeed = (HelpTextView) finder.castView((View)finder.findRequiredView(source,R.id.a_fund_down_to_need,"field 'mAFundDownToNeed'"),R.id.a_fund_down_to_need,"field 'mAFundDownToNeed'");
        // The scroll strip and arrow are bound the same way but get no listener here;
        // AFundListTitle attaches its own scroll listener after binding.
        target.mAFundTitleScroll = (ObservableHorizontalScrollView) finder.castView((View)finder.findRequiredView(source,R.id.a_fund_title_scroll,"field 'mAFundTitleScroll'"),R.id.a_fund_title_scroll,"field 'mAFundTitleScroll'");
        target.mAFundTitleArrow = (ImageView) finder.castView((View)finder.findRequiredView(source,R.id.a_fund_title_arrow,"field 'mAFundTitleArrow'"),R.id.a_fund_title_arrow,"field 'mAFundTitleArrow'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the title's references to its views; the click listeners set
        // in bind stay attached to the views themselves.
        target.mAFundNewest = null;
        target.mAFundMergedPremium = null;
        target.mAFundImplicitYield = null;
        target.mAFundTurnover = null;
        target.mAFundPremium = null;
        target.mAFundRateRule = null;
        target.mAFundLowerYield = null;
        target.mAFundMktValue = null;
        target.mAFundNextPeriConversion = null;
        target.mAFundUpToNeed = null;
        target.mAFundDownToNeed = null;
        target.mAFundTitleScroll = null;
        target.mAFundTitleArrow = null;

    }
}
