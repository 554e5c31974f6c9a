/*
 * Generated-style binder that looks up four views in an inflated layout and assigns them to the
 * package-visible fields of a PremiumFragment, casting each to its field type. bind fills the
 * fields and unbind sets all four back to null, so the fields are non-null only between those two
 * calls.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.libui.LinearListView;

public class PremiumFragment$$ViewBinder<T extends PremiumFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description instead of returning null, so a
    // layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.strategy_trade_top_stub, "field 'mTopStub'");
    target.mTopStub = (ViewStub) finder.castView(view, R.id.strategy_trade_top_stub, "field 'mTopStub'");
    view = finder.findRequiredView(source, R.id.strategy_trade_note, "field 'mNote'");
    target.mNote = (TextView) finder.castView(view, R.id.strategy_trade_note, "field 'mNote'");
    view = finder.findRequiredView(source, R.id.strategy_trade_related_order_list, "field 'mOrderList'");
    target.mOrderList = (LinearListView) finder.castView(view, R.id.strategy_trade_related_order_list, "field 'mOrderList'");
    view = finder.findRequiredView(source, R.id.strategy_trade_related_order_layout, "field 'mOrderLayout'");
    // mOrderLayout is a plain View, so unlike the other three fields it needs no cast.
    target.mOrderLayout = view;
  }

  /**
   * Clearing the fields lets the views be released after the fragment's view goes away.
   */
  @Override public void unbind(T target) {
    target.mTopStub = null;
    target.mNote = null;
    target.mOrderList = null;
    target.mOrderLayout = null;
  }
}
