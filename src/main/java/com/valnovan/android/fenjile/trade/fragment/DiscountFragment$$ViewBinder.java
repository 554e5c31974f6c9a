/*
 * ButterKnife binder that finds the four annotated views of a DiscountFragment in the given
 * source, casts them and assigns them to the fragment's fields; unbind clears the same fields
 * again.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.libui.LinearListView;

public class DiscountFragment$$ViewBinder<T extends DiscountFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // findRequiredView fails when the id is missing from the layout, so each of these ids must
    // exist in the inflated layout or binding stops with an exception.
    target.mTopStub = (ViewStub) finder.castView((View) finder.findRequiredView(source, R.id.strategy_trade_top_stub, "field 'mTopStub'"), R.id.strategy_trade_top_stub, "field 'mTopStub'");
    target.mNote = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.strategy_trade_note, "field 'mNote'"), R.id.strategy_trade_note, "field 'mNote'");
    target.mOrderList = (LinearListView) finder.castView((View) finder.findRequiredView(source, R.id.strategy_trade_related_order_list, "field 'mOrderList'"), R.id.strategy_trade_related_order_list, "field 'mOrderList'");
    // mOrderLayout is typed as a plain View, so no castView step is needed.
    target.mOrderLayout = (View) finder.findRequiredView(source, R.id.strategy_trade_related_order_layout, "field 'mOrderLayout'");
  }

  @Override public void unbind(T target) {

    // Clearing the fields stops the fragment from holding references to the view hierarchy after
    // unbind.
    target.mTopStub = null;
    target.mNote = null;
    target.mOrderList = null;
    target.mOrderLayout = null;
  }
}
