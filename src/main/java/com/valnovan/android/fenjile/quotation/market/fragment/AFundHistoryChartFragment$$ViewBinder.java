/*
 * Looks up the chart view by its layout id, assigns it to the fragment's mChart field, and clears
 * that field again on unbind.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.widget.AFundHistoryChart;

public class AFundHistoryChartFragment$$ViewBinder<T extends AFundHistoryChartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id, and the quoted field name in the
    // message identifies which binding is missing.
    view = finder.findRequiredView(source, R.id.frag_a_history_chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.frag_a_history_chart, "field 'mChart'");
  }

  @Override public void unbind(final T target) {
    target.mChart = null;
  }
}
