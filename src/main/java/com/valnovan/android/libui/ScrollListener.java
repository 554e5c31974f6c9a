package com.valnovan.android.libui;

import android.view.View;

/**
 * Told each time a scroll view's offset changes, with the new and the old offsets.
 */
public interface ScrollListener {

    /**
     * oldl and oldt are the previous x and y offsets, in the same units as scrollX and scrollY.
     */
    void onScrollChanged(View view, int scrollX, int scrollY, int oldl, int oldt);
}
