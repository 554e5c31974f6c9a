/*
 * Wraps one Index that MainActivity forwards to MainNavBar.setIndexValue.
 */
package com.valnovan.android.fenjile.main.event;

import com.valnovan.android.fenjile.common.model.Index;

public class NavIndexValueEvent {
    public Index index;

    public NavIndexValueEvent(Index index) {
        this.index = index;
    }
}
