/*
 * Activity base that lets RefreshHelper build its whole content view: a state flipper for loading,
 * empty, error and success pages, optionally inside a pull container. The activity serves as the
 * helper's context, state provider, load listener and list config. Its defaults turn both pull
 * modes off and keep the default refresh colours. Subclasses supply getLayoutId and initLayout,
 * and drive the page state with setLoadState.
 */
package com.valnovan.android.libui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.valnovan.android.libui.refresh.Refreshable;
import com.valnovan.android.libui.state.StateProvider;

public abstract class BaseActivity extends AppCompatActivity implements StateProvider, PageLayout, Refreshable, ListConfig {
    public RefreshHelper refreshHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All four roles are this activity, so the ListConfig overrides below decide at this point
        // which container createView builds.
        refreshHelper = new RefreshHelper(this, this, this, this);
        setContentView(refreshHelper.createView());
        onInitData(savedInstanceState);
        // When isDeferLayout returns true, initLayout is skipped here and the success view stays
        // unbound.
        if (!isDeferLayout()) {
            initLayout(refreshHelper.contentView.successView);
        }
    }

    public boolean isDeferLayout() {
        return false;
    }

    public void onInitData(Bundle savedInstanceState) {

    }

    public void setLoadState(StateProvider.ViewStatus state) {
        refreshHelper.setLoadState(state);
    }

    @Override
    public View getSuccessView() {
        return LayoutInflater.from(this).inflate(getLayoutId(), null);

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
