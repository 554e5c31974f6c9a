/*
 * PullRefreshLayout preset with a GifRefreshHeader, which both constructors create and register
 * through setHeaderView and setRefreshHeader; getHeader exposes it for swapping drawables.
 */
package com.valnovan.android.libui.refresh;

import android.content.Context;
import android.util.AttributeSet;

public class GifRefreshView extends PullRefreshLayout {
    private GifRefreshHeader header;

    public GifRefreshView(Context context) {
        super(context);
        initHeader();
    }

    public GifRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    private void initHeader() {
        // Built with no attributes, so both drawables start null until they are set.
        header = new GifRefreshHeader(getContext());
        setHeaderView(header);
        setRefreshHeader(header);
    }

    public GifRefreshHeader getHeader() {
        return header;
    }
}
