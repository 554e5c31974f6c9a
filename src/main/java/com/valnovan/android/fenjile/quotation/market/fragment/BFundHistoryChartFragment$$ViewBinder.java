/*
 * Binds the fragment's mChart field to the view with id frag_b_history_chart in bind, which fails
 * with an exception if that view is missing, and sets the field back to null in unbind.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class BFundHistoryChartFragment$$ViewBinder<T extends BFundHistoryChartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_b_history_chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.frag_b_history_chart, "field 'mChart'");
  }

  @Override public void unbind(T target) {
    target.mChart = null;
  }
}
