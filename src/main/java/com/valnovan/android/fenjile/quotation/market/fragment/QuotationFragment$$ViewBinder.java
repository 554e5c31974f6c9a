/*
 * Binds and unbinds the six views that QuotationFragment uses. bind finds each required view by
 * its resource id in source and casts it to the field's type, and unbind clears the same fields.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.widget.FiveBidView;

public class QuotationFragment$$ViewBinder<T extends QuotationFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string names the field in the error the finder raises when the view is absent or has
        // the wrong type.
        view = finder.findRequiredView(source, R.id.frag_quotation_tab, "field 'mTab'");
        target.mTab = (TabLayout) finder.castView(view, R.id.frag_quotation_tab, "field 'mTab'");
        view = finder.findRequiredView(source, R.id.frag_quotation_five_bid, "field 'mFiveBid'");
        target.mFiveBid = (FiveBidView) finder.castView(view, R.id.frag_quotation_five_bid, "field 'mFiveBid'");
        // mMALayout is a plain View, so no cast step is needed.
        view = finder.findRequiredView(source, R.id.frag_quotation_ma_prompt_layout, "field 'mMALayout'");
        target.mMALayout = view;
        view = finder.findRequiredView(source, R.id.frag_quotation_ma5, "field 'mMA5'");
        target.mMA5 = (TextView) finder.castView(view, R.id.frag_quotation_ma5, "field 'mMA5'");
        view = finder.findRequiredView(source, R.id.frag_quotation_ma10, "field 'mMA10'");
        target.mMA10 = (TextView) finder.castView(view, R.id.frag_quotation_ma10, "field 'mMA10'");
        view = finder.findRequiredView(source, R.id.frag_quotation_ma20, "field 'mMA20'");
        target.mMA20 = (TextView) finder.castView(view, R.id.frag_quotation_ma20, "field 'mMA20'");
    }

    /**
     * Clearing every bound field drops the fragment's view references after unbinding; the
     * fragment's own code checks several of these fields for null before use, as in
     * updateMaLabels.
     */
    @Override public void unbind(T target) {
        target.mTab = null;
        target.mFiveBid = null;
        target.mMALayout = null;
        target.mMA5 = null;
        target.mMA10 = null;
        target.mMA20 = null;
    }
}
