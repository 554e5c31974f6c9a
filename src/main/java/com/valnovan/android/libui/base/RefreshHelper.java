/*
 * Builds and controls a page's content: a state flipper whose success, empty, error and loading
 * views, and whose load start, all come from the owner. The flipper is optionally wrapped in one
 * pull container chosen by the ListConfig. Pulls on either container reach owner.onLoadingStarted,
 * while the Refreshable is given to the container as its load listener. createView must run before
 * setLoadState, which uses contentView without a null check. The other methods null-check both
 * containers and act on whichever was built, leaving the containers untouched when neither was.
 */
package com.valnovan.android.libui.base;

import android.content.Context;
import android.view.View;

import com.valnovan.android.libui.refresh.LoadMoreRefreshView;
import com.valnovan.android.libui.refresh.Refreshable;
import com.valnovan.android.libui.state.StateFlipper;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.libui.state.StateView;
import com.valnovan.android.libui.state.StateViewCompat;

public class RefreshHelper {
    public StateFlipper contentView;
    public LoadMoreRefreshView loadLayout;
    public StateViewCompat refreshLayout;
    StateProvider owner;
    private Context context;
    private Refreshable loadListener;
    private ListConfig config;

    public RefreshHelper(Context context, StateProvider owner, Refreshable listener, ListConfig config) {
        this.context = context;
        this.loadListener = listener;
        this.owner = owner;
        this.config = config;
    }

    public View createView() {
        // The flipper is built first because both containers wrap it, and the bare-page case
        // returns it unchanged.
        contentView = new HostContentView(context);
        contentView.setRetryEnabled(true);
        View retView;
        // Refresh wins: with both flags true, only the StateViewCompat is built and loadLayout
        // stays null.
        if (config.isRefreshEnabled()) {
            refreshLayout = new StateViewCompat(context, contentView);
            // -1 is the keep-default-colours value the base pages return; opaque white has the
            // same int and so cannot be set here.
            if (config.getRefreshColor() != -1) {
                refreshLayout.setColorSchemeColors(config.getRefreshColor());
            }
            refreshLayout.setOnRefreshListener(new RefreshListener(RefreshHelper.this));
            refreshLayout.setOnLoadListener(loadListener);
            retView = refreshLayout;

        } else if (config.isLoadEnabled()) {
            loadLayout = new StateView(context, contentView);
            loadLayout.setOnRefreshListener(new LoadListener(RefreshHelper.this));
            loadLayout.setOnLoadListener(loadListener);
            retView = loadLayout;
        } else {
            retView = contentView;
        }
        return retView;
    }

    public void setLoadState(StateProvider.ViewStatus state) {
        // Any new state ends a running pull animation; the container is disabled while the state
        // is LOADING and enabled for every other state, so ERROR, for example, re-enables it.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(state != StateProvider.ViewStatus.LOADING);
        }
        if (loadLayout != null) {
            loadLayout.setRefreshing(false);
            loadLayout.setEnabled(state != StateProvider.ViewStatus.LOADING);
        }
        contentView.setState(state);
    }

    /**
     * Opens the header of whichever pull container exists and starts loading, as a pull would.
     */
    public void reload() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        if (loadLayout != null) {
            loadLayout.setRefreshing(true);
        }
        owner.onLoadingStarted();
    }

    /**
     * Applies the same enabling as setLoadState but leaves the flipper's state alone.
     */
    public void setEnabledState(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }
        if (loadLayout != null) {
            loadLayout.setEnabled(enabled);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // The two containers name the load-more switch differently.
        if (refreshLayout != null) {
            refreshLayout.setIsEnableLoading(enabled);
        }
        if (loadLayout != null) {
            loadLayout.setCanLoadMore(enabled);
        }
    }

    public void finishLoading() {
        if (refreshLayout != null) {
            refreshLayout.setLoading(false);
        }
        if (loadLayout != null) {
            loadLayout.setLoading(false);
        }
    }

    public void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (loadLayout != null) {
            loadLayout.setRefreshing(false);
        }
    }

    public void setHeaderDrawables(pl.droidsonroids.gif.GifDrawable pullDrawable, pl.droidsonroids.gif.GifDrawable loadingDrawable) {
        // Only the load container has a GIF header, so this does nothing when refresh mode or the
        // bare page was chosen; resetHeader runs after both drawables are swapped.
        if (loadLayout != null) {
            loadLayout.getHeader().setPullDrawable(pullDrawable);
            loadLayout.getHeader().setLoadingDrawable(loadingDrawable);
            loadLayout.resetHeader();
        }
    }

    /**
     * Flipper whose state views and loading start all come from the helper's owner page. An inner
     * class: StateFlipper asks for its views while its constructor runs, and the outer helper is
     * already set then.
     */
    class HostContentView extends StateFlipper {
        HostContentView(Context context) {
            super(context);
        }

        @Override
        public View getSuccessView() {
            return owner.getSuccessView();
        }

        @Override
        public View getEmptyView() {
            return owner.getEmptyView();
        }

        @Override
        public View getErrorView() {
            return owner.getErrorView();
        }

        @Override
        public View getLoadingView() {
            return owner.getLoadingView();
        }

        @Override
        public void onLoadingStarted() {
            owner.onLoadingStarted();
        }
    }
}
