/*
 * EventBus payload whose two flags MainActivity passes to MainNavBar.switchTabs as the left and
 * right tab visibility.
 */
package com.valnovan.android.fenjile.main.event;

public class NavIndexShowEvent {
    public boolean leftTabVisible = false;
    public boolean rightTabVisible = false;

    public NavIndexShowEvent(boolean leftTabVisible, boolean rightTabVisible) {
        this.leftTabVisible = leftTabVisible;
        this.rightTabVisible = rightTabVisible;
    }
}
