/*
 * Fragment counterpart of BaseActivity that adds lazy loading for pages whose visibility is driven
 * through setUserVisibleHint. viewCreated and dataLoaded gate onLoadingStarted so that, with lazy
 * loading on, it runs once per created view. It runs in onViewCreated if the page is already
 * visible, and otherwise in onShow when the page first becomes visible.
 */
package com.valnovan.android.libui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnovan.android.libui.refresh.Refreshable;
import com.valnovan.android.libui.state.StateProvider;

public abstract class BaseFragment extends Fragment implements StateProvider, PageLayout, Refreshable, ListConfig {
    public RefreshHelper refreshHelper;
    public boolean viewCreated = false;
    public boolean dataLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The helper is rebuilt on every onCreateView, so a recreated view gets a fresh state
        // flipper and container.
        refreshHelper = new RefreshHelper(getContext(), this, this, this);
        return refreshHelper.createView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayout(refreshHelper.contentView.successView);
        viewCreated = true;
        // Reset for each view, so a recreated view loads again; for a hidden page, dataLoaded
        // stays false here and a later setUserVisibleHint(true) loads through onShow.
        dataLoaded = false;
        // Lazy loading: load once the view exists and the page is visible
        if (isLazyLoadEnabled() && getUserVisibleHint()) {
            dataLoaded = true;
            onLoadingStarted();
        }
    }

    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Compared before super runs, since super stores the new hint; repeated calls with the
        // same value trigger neither onShow nor onInvisible.
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (changed) {
            if (getUserVisibleHint()) {
                onShow();
            } else {
                onInvisible();
            }
        }
    }

    public void onShow() {
        // viewCreated holds back a hint that arrives before onViewCreated, whose own check then
        // does the load; dataLoaded stops a second load when the page is shown again.
        if (isLazyLoadEnabled() && !dataLoaded && viewCreated) {
            dataLoaded = true;
            onLoadingStarted();
        }
    }

    public void onInvisible() {

    }

    public void setLoadState(StateProvider.ViewStatus state) {
        refreshHelper.setLoadState(state);
    }

    @Override
    public View getSuccessView() {
        return LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        refreshHelper.setLoadMoreEnabled(enabled);
    }

    public void finishLoading() {
        refreshHelper.finishLoading();
    }

    public void finishRefreshing() {
        refreshHelper.finishRefreshing();
    }

    @Override
    public int getRefreshColor() {
        return -1;
    }

    @Override
    public boolean isLoadEnabled() {
        return false;
    }

    public void setHeaderDrawables(pl.droidsonroids.gif.GifDrawable pullDrawable, pl.droidsonroids.gif.GifDrawable loadingDrawable) {
        refreshHelper.setHeaderDrawables(pullDrawable, loadingDrawable);
    }
}
