/*
 * Looks up the fragment's content layout and list under the source view by id, casts them and
 * stores them in the mContentView and mList fields; unbind sets both fields back to null.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.libui.horizontalscrollablelist.HorizontalScrollableLinearListView;

public class IndexComponentStockListFragment$$ViewBinder<T extends IndexComponentStockListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the id is absent, and the quoted field name appears
    // in that error message.
    view = finder.findRequiredView(source, R.id.index_stock_list_content, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.index_stock_list_content, "field 'mContentView'");
    view = finder.findRequiredView(source, R.id.index_stock_list_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.index_stock_list_list, "field 'mList'");
  }

  @Override public void unbind(T target) {
    target.mContentView = null;
    target.mList = null;
  }
}
