/*
 * Binds the three views SearchFragment uses: the result list, the history list and the history
 * empty view. Each is looked up as a required view, so binding fails if the layout lacks its id.
 * Unbind sets all three to null, which is why onLoadingStarted checks each one for null.
 */
package com.valnovan.android.fenjile.common.fragment;

import android.view.View;

import com.valnovan.android.fenjile.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.data_list, "field 'mSingleList'");
    target.mSingleList = finder.castView(view, R.id.data_list, "field 'mSingleList'");
    view = finder.findRequiredView(source, R.id.history_list, "field 'mHistoryList'");
    target.mHistoryList = finder.castView(view, R.id.history_list, "field 'mHistoryList'");
    view = finder.findRequiredView(source, R.id.history_list_empty, "field 'mHisEmpty'");
    target.mHisEmpty = finder.castView(view, R.id.history_list_empty, "field 'mHisEmpty'");
  }

  @Override public void unbind(T target) {
    target.mSingleList = null;
    target.mHistoryList = null;
    target.mHisEmpty = null;
  }
}
