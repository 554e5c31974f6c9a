package com.valnovan.android.libui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 功能描述: GIF pull-to-refresh layout that also loads more: pushing up while the content is
 * already at its bottom calls the load listener once, until setLoading(false).
 */
public class LoadMoreRefreshView extends GifRefreshView {

    Refreshable listener;

    private boolean canLoadMore;

    private boolean loading;

    private float downY;

    private final int touchSlop;

    public LoadMoreRefreshView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public LoadMoreRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadListener(Refreshable listener) {
        this.listener = listener;
    }

    /**
     * Off by default; pages turn it on while more items remain to load.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Shows the header's first frame again, e.g. after its drawables changed.
     */
    public void resetHeader() {
        getHeader().reset();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded in dispatch, before any child can consume the event, so every gesture
                // has a start point.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Positive when the finger moved up. Only a push past the touch slop can start a
                // load.
                if (downY - ev.getY() > touchSlop) {
                    startLoadingIfAtBottom();
                }
                break;
            default:
                break;
        }
        // The event always goes on to the pull layout and the content; loading never consumes it.
        return super.dispatchTouchEvent(ev);
    }

    private void startLoadingIfAtBottom() {
        View target = getTarget();
        // No load starts while a pull refresh is open. It also waits until the content cannot
        // scroll further down.
        if (canLoadMore && !loading && !refreshing && isEnabled() && listener != null
                && target != null && !target.canScrollVertically(1)) {
            // Set before posting, so later MOVE and UP events of the same push start no second
            // load. It stays set until setLoading(false).
            loading = true;
            // Posted so the page loads after this touch event is handled.
            post(new RefreshCallback(this));
        }
    }
}
