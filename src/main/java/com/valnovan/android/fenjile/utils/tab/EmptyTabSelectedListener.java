/*
 * Each of the three TabLayout.OnTabSelectedListener methods has an empty body, so a subclass need
 * override only the ones it uses.
 */
package com.valnovan.android.fenjile.utils.tab;

import android.support.design.widget.TabLayout;

public class EmptyTabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
