/*
 * Binds FundDetailActivity's views by resource id. bind looks up each required view in source,
 * casts it into the matching target field, and attaches click listeners built from this binder and
 * the target to the note, trade, calculator, optional and share views. unbind later nulls the six
 * stored fields; the share view is never stored and only gets a listener.
 */
package com.valnovan.android.fenjile.quotation.market.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.widget.BottomActionItem;

public class FundDetailActivity$$ViewBinder<T extends FundDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method bound to this id, so the finder can
        // report what is missing when the id is absent from source.
        view = (View) finder.findRequiredView(source, R.id.fund_detail_tab, "field 'mMainTab'");
        target.mMainTab = (TabLayout) finder.castView(view, R.id.fund_detail_tab, "field 'mMainTab'");
        view = (View) finder.findRequiredView(source, R.id.fund_detail_note, "field 'mNote' and method 'onClick'");
        target.mNote = (BottomActionItem) finder.castView(view, R.id.fund_detail_note, "field 'mNote'");
        view.setOnClickListener(
                new FundDetailNoteClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.fund_detail_trade, "field 'mTrade' and method 'onClick'");
        target.mTrade = (BottomActionItem) finder.castView(view, R.id.fund_detail_trade, "field 'mTrade'");
        view.setOnClickListener(
                new FundDetailTradeClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.fund_detail_calculator, "field 'mCalculator' and method 'onClick'");
        target.mCalculator = (BottomActionItem) finder.castView(view, R.id.fund_detail_calculator, "field 'mCalculator'");
        view.setOnClickListener(
                new FundDetailCalculatorClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.fund_detail_optional, "field 'mOptional' and method 'onClick'");
        target.mOptional = (BottomActionItem) finder.castView(view, R.id.fund_detail_optional, "field 'mOptional'");
        view.setOnClickListener(
                new FundDetailOptionalClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.fund_detail_content_container, "field 'mContentContainer'");
        target.mContentContainer = (ViewGroup) finder.castView(view, R.id.fund_detail_content_container, "field 'mContentContainer'");
        // The share view has no field on the target, so there is nothing for unbind to clear for
        // it.
        view = (View) finder.findRequiredView(source, R.id.fund_detail_share, "method 'onClick'");
        view.setOnClickListener(
                new FundDetailShareClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the listeners set in bind stay on the views.
        target.mMainTab = null;
        target.mNote = null;
        target.mTrade = null;
        target.mCalculator = null;
        target.mOptional = null;
        target.mContentContainer = null;
    }
}
