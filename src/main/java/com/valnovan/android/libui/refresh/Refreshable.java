/*
 * Callback for refresh or load requests; RefreshHelper hands it to the containers through
 * setOnLoadListener.
 */
package com.valnovan.android.libui.refresh;

public interface Refreshable {

    void onRefresh();

}
