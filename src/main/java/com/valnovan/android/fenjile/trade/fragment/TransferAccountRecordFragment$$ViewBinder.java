/*
 * Binds the record list view into TransferAccountRecordFragment's mRecordList, throwing if the
 * layout lacks record_list, and clears the field on unbind.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class TransferAccountRecordFragment$$ViewBinder<T extends TransferAccountRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.record_list, "field 'mRecordList'");
    target.mRecordList = finder.castView(view, R.id.record_list, "field 'mRecordList'");
  }

  @Override public void unbind(T target) {
    target.mRecordList = null;
  }
}
