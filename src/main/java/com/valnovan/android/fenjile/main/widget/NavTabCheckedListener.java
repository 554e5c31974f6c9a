/*
 * Relays checked changes of the nav bar's radio group to the bar's listener: the left tab is
 * reported through onTabClick, the right tab through onTabSelected.
 */
package com.valnovan.android.fenjile.main.widget;

import android.widget.RadioGroup;

import com.valnovan.android.fenjile.R;

/**
 * MainTab单选按钮状态改变事件监听
 */
class NavTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MainNavBar navBar;

    NavTabCheckedListener(MainNavBar bar) {
        navBar = bar;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        // Without a listener, changes are dropped; any other id, including -1 when the group is
        // cleared, does nothing.
        if (navBar.listener != null) {
            switch (id) {
                case R.id.nav_tab_left:
                    navBar.listener.onTabClick(navBar.mNavTabLeft);
                    break;
                case R.id.nav_tab_right:
                    navBar.listener.onTabSelected(navBar.mNavTabRight);
                    break;
                default:// do nothing
            }
        }
    }
}
