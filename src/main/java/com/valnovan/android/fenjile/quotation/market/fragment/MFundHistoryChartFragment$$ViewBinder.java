/*
 * Binds the history chart fragment's view. bind finds the view with id frag_m_history_chart in the
 * source, casts it to MFundHistoryChart and stores it in mChart; unbind sets mChart back to null.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.widget.MFundHistoryChart;

public class MFundHistoryChartFragment$$ViewBinder<T extends MFundHistoryChartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_m_history_chart, "field 'mChart'");
    target.mChart = finder.<MFundHistoryChart>castView(view, R.id.frag_m_history_chart, "field 'mChart'");
  }

  @Override public void unbind(T target) {
    target.mChart = null;
  }
}
