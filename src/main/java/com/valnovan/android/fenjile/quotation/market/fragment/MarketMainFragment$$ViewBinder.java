/*
 * Connects a MarketMainFragment to the views of its inflated layout. bind looks up fifteen views
 * by resource id and stores them in the fragment's fields. It also wires click handling for three
 * of the sort headers, and unbind clears the same fields. The binder only stores references and
 * forwards taps; sorting and help logic stay in the fragment's onClick. bind must run before the
 * fragment touches any of these fields, and unbind belongs to view teardown so the fragment stops
 * holding the old views.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnovan.android.fenjile.R;

/**
 * Generic over T so any subclass of MarketMainFragment can reuse this binder; the bound fields
 * have package access, which lets this class in the same package assign them directly.
 */
public class MarketMainFragment$$ViewBinder<T extends MarketMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when source has no view with that id,
        // so a layout missing any of these views stops binding there instead of leaving a null
        // field behind.
        view = finder.findRequiredView(source, R.id.index_view_pager, "field 'mIndexViewPager'");
        target.mIndexViewPager = finder.castView(view, R.id.index_view_pager, "field 'mIndexViewPager'");
        view = finder.findRequiredView(source, R.id.theme_list, "field 'mThemeList'");
        target.mThemeList = finder.castView(view, R.id.theme_list, "field 'mThemeList'");
        view = finder.findRequiredView(source, R.id.theme_title_name, "field 'mThemeTitleName' and method 'onClick'");
        target.mThemeTitleName = finder.castView(view, R.id.theme_title_name, "field 'mThemeTitleName'");
        // DebouncingOnClickListener ignores taps that arrive in quick succession; the three
        // clickable headers all forward to the same target.onClick, which tells them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.theme_title_top_stk_change, "field 'mThemeTitleTopStkChange' and method 'onClick'");
        target.mThemeTitleTopStkChange = finder.castView(view, R.id.theme_title_top_stk_change, "field 'mThemeTitleTopStkChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The lever, premium and merged-premium headers get no click listener here; the fragment
        // handles their taps through the HelpTextView help listener it sets in initLayout.
        view = finder.findRequiredView(source, R.id.theme_title_top_stk_lever, "field 'mThemeTitleTopStkLever'");
        target.mThemeTitleTopStkLever = finder.castView(view, R.id.theme_title_top_stk_lever, "field 'mThemeTitleTopStkLever'");
        view = finder.findRequiredView(source, R.id.theme_title_top_stk_premium, "field 'mThemeTitleTopStkPremium'");
        target.mThemeTitleTopStkPremium = finder.castView(view, R.id.theme_title_top_stk_premium, "field 'mThemeTitleTopStkPremium'");
        view = finder.findRequiredView(source, R.id.theme_title_top_stk_merged_premium, "field 'mThemeTitleTopStkMergedPremium'");
        target.mThemeTitleTopStkMergedPremium = finder.castView(view, R.id.theme_title_top_stk_merged_premium, "field 'mThemeTitleTopStkMergedPremium'");
        view = finder.findRequiredView(source, R.id.theme_title_top_stk_turnover, "field 'mThemeTitleTopStkTurnover' and method 'onClick'");
        target.mThemeTitleTopStkTurnover = finder.castView(view, R.id.theme_title_top_stk_turnover, "field 'mThemeTitleTopStkTurnover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.theme_list_title_scroll, "field 'mThemeListTitleScroll'");
        target.mThemeListTitleScroll = finder.castView(view, R.id.theme_list_title_scroll, "field 'mThemeListTitleScroll'");
        view = finder.findRequiredView(source, R.id.theme_title_arrow, "field 'mThemeTitleArrow'");
        target.mThemeTitleArrow = finder.castView(view, R.id.theme_title_arrow, "field 'mThemeTitleArrow'");
        view = finder.findRequiredView(source, R.id.root_scroll_view, "field 'mRootScrollView'");
        target.mRootScrollView = finder.castView(view, R.id.root_scroll_view, "field 'mRootScrollView'");
        view = finder.findRequiredView(source, R.id.title_list, "field 'mTitleList'");
        target.mTitleList = finder.castView(view, R.id.title_list, "field 'mTitleList'");
        view = finder.findRequiredView(source, R.id.title_holder, "field 'mTitleHolder'");
        target.mTitleHolder = finder.castView(view, R.id.title_holder, "field 'mTitleHolder'");
        view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
        view = finder.findRequiredView(source, R.id.index_arrow, "field 'mIndexArrow'");
        // mIndexArrow is declared as a plain View, so the found view is stored without a castView
        // call.
        target.mIndexArrow = view;
    }

    @Override
    public void unbind(T target) {
        // Nulls the same fifteen fields that bind assigned, so the fragment no longer references
        // the discarded view hierarchy.
        target.mIndexViewPager = null;
        target.mThemeList = null;
        target.mThemeTitleName = null;
        target.mThemeTitleTopStkChange = null;
        target.mThemeTitleTopStkLever = null;
        target.mThemeTitleTopStkPremium = null;
        target.mThemeTitleTopStkMergedPremium = null;
        target.mThemeTitleTopStkTurnover = null;
        target.mThemeListTitleScroll = null;
        target.mThemeTitleArrow = null;
        target.mRootScrollView = null;
        target.mTitleList = null;
        target.mTitleHolder = null;
        target.mRootView = null;
        target.mIndexArrow = null;
    }
}
