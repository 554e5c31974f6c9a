/*
 * Connects TradeMainFragment's four view fields to views found by id in the given source, and
 * routes the floating button's clicks to the fragment's onClick(); unbind clears those fields
 * again.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnovan.android.fenjile.R;

public class TradeMainFragment$$ViewBinder<T extends com.valnovan.android.fenjile.trade.fragment.TradeMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // failure message.
    view = finder.findRequiredView(source, R.id.main_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.main_list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.sticky_tab_holder, "field 'mStickyTabHolder'");
    target.mStickyTabHolder = finder.castView(view, R.id.sticky_tab_holder, "field 'mStickyTabHolder'");
    view = finder.findRequiredView(source, R.id.sticky_tab_divider, "field 'mStickyTabDivider'");
    // The divider is kept as a plain View, so no cast is needed.
    target.mStickyTabDivider = view;
    view = finder.findRequiredView(source, R.id.fab_trade, "field 'mFloatingActionButton' and method 'onClick'");
    target.mFloatingActionButton = finder.castView(view, R.id.fab_trade, "field 'mFloatingActionButton'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the button's click listener stays set.
   */
  @Override public void unbind(T target) {
    target.mList = null;
    target.mStickyTabHolder = null;
    target.mStickyTabDivider = null;
    target.mFloatingActionButton = null;
  }
}
