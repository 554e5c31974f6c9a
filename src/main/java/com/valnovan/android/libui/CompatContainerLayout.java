package com.valnovan.android.libui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.valnovan.android.libui.refresh.Refreshable;

/**
 * 功能描述: SwipeRefreshLayout that also loads more: pushing up while the content is already at
 * its bottom calls the load listener once, until setLoading(false).
 */
public class CompatContainerLayout extends SwipeRefreshLayout {

    private Refreshable loadListener;

    private boolean loadingEnabled;

    private boolean loading;

    private float downY;

    private final int touchSlop;

    public CompatContainerLayout(Context context) {
        super(context);
        // The distance a finger must move before it counts as a drag on this device.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadListener(Refreshable loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Off by default; pages turn it on while more items remain to load.
     */
    public void setIsEnableLoading(boolean enabled) {
        this.loadingEnabled = enabled;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The finger has gone up by more than the slop, e.g. down at y 800, now at 780,
                // slop 16: 20 > 16.
                if (downY - ev.getY() > touchSlop) {
                    startLoadingIfAtBottom();
                }
                break;
            default:
                break;
        }
        // Every event still reaches SwipeRefreshLayout, so pull to refresh and the content's own
        // scrolling work as before.
        return super.dispatchTouchEvent(ev);
    }

    private void startLoadingIfAtBottom() {
        // No load starts during a refresh or while the previous load is running, so the listener
        // runs once per load.
        if (loadingEnabled && !loading && !isRefreshing() && isEnabled() && loadListener != null
                && !canChildScrollDown()) {
            // Set before the call, so the following move events of the same gesture do not load
            // again.
            loading = true;
            loadListener.onRefresh();
        }
    }

    /**
     * The spinner child never scrolls, so any child that can scroll down is the content.
     */
    private boolean canChildScrollDown() {
        for (int i = 0, size = getChildCount(); i < size; i++) {
            View child = getChildAt(i);
            // A positive direction asks whether the child can still scroll toward its bottom.
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(1)) {
                return true;
            }
        }
        return false;
    }
}
