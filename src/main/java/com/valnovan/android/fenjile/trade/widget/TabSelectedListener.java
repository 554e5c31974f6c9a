package com.valnovan.android.fenjile.trade.widget;

import android.support.design.widget.TabLayout;

import com.valnovan.android.fenjile.utils.tab.EmptyTabSelectedListener;

/**
 * Relays tab selected and unselected events to the header's listener after the base class runs. It
 * skips the relay while header.listener is null. The field is read at each event, so a listener
 * set later still receives events.
 */
class TabSelectedListener extends EmptyTabSelectedListener {
    final TradeMainHeader header;

    TabSelectedListener(TradeMainHeader header) {
        this.header = header;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        if (header.listener != null) {
            header.listener.onTabSelected(tab);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        super.onTabUnselected(tab);
        if (header.listener != null) {
            header.listener.onTabUnselected(tab);
        }
    }

}
