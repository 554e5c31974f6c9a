/*
 * Picks which pull container RefreshHelper builds and its refresh colour, with -1 meaning the
 * default colours.
 */
package com.valnovan.android.libui.base;

public interface ListConfig {
    boolean isRefreshEnabled();
    int getRefreshColor();

    boolean isLoadEnabled();
}
