package com.valnovan.android.fenjile.trade.widget;

import android.support.design.widget.TabLayout;

/**
 * Forwards all three tab callbacks to the layout's listener, which is read on each call so it can
 * be set or cleared later; when it is null the events are dropped.
 */
class TabSelectionForwarder implements TabLayout.OnTabSelectedListener {
  final TradeLayout layout;

  TabSelectionForwarder(TradeLayout layout) {
    this.layout = layout;
  }


  @Override
  public void a(TabLayout.Tab tab) {
    if (this.layout.tabSelectedListener != null) {
      this.layout.tabSelectedListener.a(tab);
    }
  }

  @Override
  public void b(TabLayout.Tab tab) {
    if (this.layout.tabSelectedListener != null) {
      this.layout.tabSelectedListener.b(tab);
    }
  }

  @Override
  public void c(TabLayout.Tab tab) {
    if (this.layout.tabSelectedListener != null) {
      this.layout.tabSelectedListener.c(tab);
    }
  }
}
