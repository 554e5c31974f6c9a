package com.valnovan.android.libui.container;

import android.content.Context;

import com.valnovan.android.libui.refresh.LoadMoreRefreshView;

/**
 * Pull-to-refresh and load-more container for one content view.
 */
public class ContainerLayout extends LoadMoreRefreshView {

    /**
     * This class takes only a Context, so it is built from code.
     */
    public ContainerLayout(Context context) {
        super(context);
    }
}
