/*
 * Wires the views of a BFundListTitle once its layout exists in source. bind looks up each
 * required view by id through the Finder and casts it into the matching field of the target. For
 * the newest and turnover headers it also installs a click listener that forwards to
 * target.onClick. unbind nulls the same twelve fields so the target stops holding the views. bind
 * must run after the layout with these ids is in place, because every lookup is required.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnovan.android.fenjile.R;

public class BFundListTitle$$ViewBinder<T extends BFundListTitle> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the click method that depend on this id; the
        // Finder uses it when reporting a required view that is absent.
        view = finder.findRequiredView(source, R.id.b_fund_newest, "field 'mBFundNewest' and method 'onClick'");
        target.mBFundNewest = finder.castView(view, R.id.b_fund_newest, "field 'mBFundNewest'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a rapid double tap produces one sort request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Premium and the other help columns get no click listener here; their taps arrive through
        // the HelpTextView callbacks registered in BFundListTitle.initView.
        view = finder.findRequiredView(source, R.id.b_fund_premium, "field 'mBFundPremium'");
        target.mBFundPremium = finder.castView(view, R.id.b_fund_premium, "field 'mBFundPremium'");
        view = finder.findRequiredView(source, R.id.b_fund_lever, "field 'mBFundLever'");
        target.mBFundLever = finder.castView(view, R.id.b_fund_lever, "field 'mBFundLever'");
        view = finder.findRequiredView(source, R.id.b_fund_turnover, "field 'mBFundTurnover' and method 'onClick'");
        target.mBFundTurnover = finder.castView(view, R.id.b_fund_turnover, "field 'mBFundTurnover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.b_fund_mkt_value, "field 'mBFundMktValue'");
        target.mBFundMktValue = finder.castView(view, R.id.b_fund_mkt_value, "field 'mBFundMktValue'");
        view = finder.findRequiredView(source, R.id.b_fund_index_change, "field 'mBFundIndexChange'");
        target.mBFundIndexChange = finder.castView(view, R.id.b_fund_index_change, "field 'mBFundIndexChange'");
        view = finder.findRequiredView(source, R.id.b_fund_merged_premium, "field 'mBFundMergedPremium'");
        target.mBFundMergedPremium = finder.castView(view, R.id.b_fund_merged_premium, "field 'mBFundMergedPremium'");
        view = finder.findRequiredView(source, R.id.b_fund_init_proportion, "field 'mBFundInitProportion'");
        target.mBFundInitProportion = finder.castView(view, R.id.b_fund_init_proportion, "field 'mBFundInitProportion'");
        view = finder.findRequiredView(source, R.id.b_fund_up_to_need, "field 'mBFundUpToNeed'");
        target.mBFundUpToNeed = finder.castView(view, R.id.b_fund_up_to_need, "field 'mBFundUpToNeed'");
        view = finder.findRequiredView(source, R.id.b_fund_down_to_need, "field 'mBFundDownToNeed'");
        target.mBFundDownToNeed = finder.castView(view, R.id.b_fund_down_to_need, "field 'mBFundDownToNeed'");
        // The scroll container and the arrow image are bound the same way but take no click
        // handling.
        view = finder.findRequiredView(source, R.id.b_fund_title_scroll, "field 'mBFundTitleScroll'");
        target.mBFundTitleScroll = finder.castView(view, R.id.b_fund_title_scroll, "field 'mBFundTitleScroll'");
        view = finder.findRequiredView(source, R.id.b_fund_title_arrow, "field 'mBFundTitleArrow'");
        target.mBFundTitleArrow = finder.castView(view, R.id.b_fund_title_arrow, "field 'mBFundTitleArrow'");
    }

    /**
     * Clears only the fields that bind filled; the click listeners set on the views stay attached
     * to them.
     */
    @Override public void unbind(T target) {
        target.mBFundNewest = null;
        target.mBFundPremium = null;
        target.mBFundLever = null;
        target.mBFundTurnover = null;
        target.mBFundMktValue = null;
        target.mBFundIndexChange = null;
        target.mBFundMergedPremium = null;
        target.mBFundInitProportion = null;
        target.mBFundUpToNeed = null;
        target.mBFundDownToNeed = null;
        target.mBFundTitleScroll = null;
        target.mBFundTitleArrow = null;
    }
}
