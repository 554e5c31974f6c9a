/*
 * Binds the fragment's mList field to the list view bulk_holding_stock_list_list in bind, where a
 * missing view makes the binding fail, and sets the field back to null in unbind.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;

public class BulkHoldingStockListFragment$$ViewBinder<T extends BulkHoldingStockListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bulk_holding_stock_list_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.bulk_holding_stock_list_list, "field 'mList'");
  }

  @Override public void unbind(T target) {
    target.mList = null;
  }
}
