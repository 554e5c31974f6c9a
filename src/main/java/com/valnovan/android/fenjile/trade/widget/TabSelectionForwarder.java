/*
 * Passes every tab event to whatever listener is stored in the layout's tabSelectedListener field.
 * The field is read on each event, so it can be set or replaced after this forwarder is attached.
 * While the field is null, events are dropped.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.support.design.widget.TabLayout;

class TabSelectionForwarder implements TabLayout.OnTabSelectedListener {
  final TradeLayout layout;

  TabSelectionForwarder(TradeLayout layout) {
    this.layout = layout;
  }


  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    if (this.layout.tabSelectedListener != null) {
      this.layout.tabSelectedListener.onTabSelected(tab);
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    if (this.layout.tabSelectedListener != null) {
      this.layout.tabSelectedListener.onTabUnselected(tab);
    }
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
    if (this.layout.tabSelectedListener != null) {
      this.layout.tabSelectedListener.onTabReselected(tab);
    }
  }
}
