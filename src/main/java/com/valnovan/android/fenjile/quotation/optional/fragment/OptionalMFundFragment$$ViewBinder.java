package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

/**
 * Binds the title row and the list, failing at once if either id is missing from the layout.
 */
public class OptionalMFundFragment$$ViewBinder<T extends OptionalMFundFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mMFundListTitle = finder.castView((View) finder.findRequiredView(source,
                R.id.m_fund_list_title, "field 'mMFundListTitle'"), R.id.m_fund_list_title, "field 'mMFundListTitle'");

        target.mMarketMFundList = finder.castView((View) finder.findRequiredView(source,
                R.id.market_m_fund_list, "field 'mMarketMFundList'"), R.id.market_m_fund_list, "field 'mMarketMFundList'");
    }

    /**
     * Drops both view references when the layout is released.
     */
    @Override
    public void unbind(T target) {
        target.mMFundListTitle = null;
        target.mMarketMFundList = null;
    }
}
