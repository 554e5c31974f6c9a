/*
 * Binds TradeUnbindFragment's login button, open-account text and guide pager by id. It sends both
 * clickable views to the same onClick(View), which branches on the view's id; unbind nulls the
 * three fields.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnovan.android.fenjile.R;

public class TradeUnbindFragment$$ViewBinder<T extends com.valnovan.android.fenjile.trade.fragment.TradeUnbindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trade_login, "field 'mTradeLogin' and method 'onClick'");
    target.mTradeLogin = finder.castView(view, R.id.trade_login, "field 'mTradeLogin'");
    // The clicked view is passed on as p0, which onClick uses to tell the two controls apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trade_open_account, "field 'mTradeOpenAccount' and method 'onClick'");
    target.mTradeOpenAccount = finder.castView(view, R.id.trade_open_account, "field 'mTradeOpenAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager gets no listener here; TradeUnbindFragment.initLayout sets its adapter and page
    // listener.
    view = finder.findRequiredView(source, R.id.trade_guide_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.trade_guide_view_pager, "field 'mViewPager'");
  }

  /**
   * Click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTradeLogin = null;
    target.mTradeOpenAccount = null;
    target.mViewPager = null;
  }
}
