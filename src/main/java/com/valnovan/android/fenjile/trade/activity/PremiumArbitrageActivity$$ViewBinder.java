/*
 * Binds the premium arbitrage screen's tab row, id premium_arbitrage_tab_layout, into mTabLayout
 * as a SingleSelectionLinearLayout, failing at bind time if it is missing or of another type, and
 * clears the field on unbind.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.libui.SingleSelectionLinearLayout;

public class PremiumArbitrageActivity$$ViewBinder<T extends PremiumArbitrageActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
                     final T target, Object source) {
        target.mTabLayout = (SingleSelectionLinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.premium_arbitrage_tab_layout, "field 'mTabLayout'"), R.id.premium_arbitrage_tab_layout,
                "field 'mTabLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
    }
}
