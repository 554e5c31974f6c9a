/*
 * Base fragment for the app's pages that supplies the loading, error and empty state views, a
 * modal loading dialog, event bus subscription and paired page analytics. Event bus registration
 * lasts from onViewCreated to onDestroyView, and presenters held in the subclass's own fields are
 * detached there as well. Visibility reaches subclasses through two hooks: onShow and onResume
 * call onVisible, while onInvisible, onPause and onDestroyView call onNoLongerVisible. The
 * analyticsStarted flag is set by the start paths and cleared by the end paths, so each page start
 * is followed by at most one page end.
 */
package com.valnovan.android.fenjile.application.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.dialog.ProgressDialogCompat;
import com.valnovan.android.fenjile.common.widget.CircleLoadingView;
import com.valnovan.android.fenjile.common.widget.FullPageEmptyView;
import com.valnovan.android.fenjile.common.widget.GifLoadingView;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.network.SocketClient.SocketLoginEvent;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;
import com.valnovan.android.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Random;

/**
 * 所有Fragment的基类
 */
public abstract class BaseFragment extends com.valnovan.android.libui.base.BaseFragment implements DialogInterface.OnDismissListener, LoadingView {
    /**
     * Set in onCreateView from getActivity() by a plain cast, so it is null before that and the cast throws
     * if the host activity is not a BaseActivity.
     */
    public BaseActivity host;
    /**
     * 页面可见/不可见时是否调用onVisible()/onNoLongerVisible()
     */
    public boolean refreshOnStart = true;
    /**
     * 使用好玩的默认空视图
     */
    public boolean emptyIconEnabled = true;
    /**
     * Created by showLoading and dismissed by hideLoading; a new dialog replaces it only once the
     * previous one is no longer showing.
     */
    public ProgressDialog loadingDialog;
    /**
     * Guards the analytics calls in onShow, onResume, onInvisible and onPause, so a page that gets
     * both onShow and onResume is started only once.
     */
    protected boolean analyticsStarted = false;//记录页面统计是否已开始

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        host = (BaseActivity) getActivity();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The pull and refreshing header drawables are decoded from GIF resources again each time
        // a view is created.
        setHeaderDrawables(
                pl.droidsonroids.gif.GifDrawable.createFromResource(getResources(), R.drawable.refresh_pull),
                pl.droidsonroids.gif.GifDrawable.createFromResource(getResources(), R.drawable.refresh_refreshing));

        super.onViewCreated(view, savedInstanceState);

        // 注册事件订阅
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // 帮助模式下处理状态视图
        if (host != null && host.inHelpMode && refreshHelper != null && refreshHelper.contentView != null)
            AppUtils.recycleViews(refreshHelper.contentView);
    }

    /**
     * Returns false here; a subclass returning true gets small error and empty icons and the
     * circle loader instead of the GIF one.
     */
    public boolean isCompact() {
        return false;
    }

    public boolean useGifLoading() {
        return !isCompact();
    }

    @Override
    public int getRefreshColor() {
        return ResourceUtils.getColor(R.color.colorAccent);
    }

    @Override
    public View getLoadingView() {
        // With the default isCompact() of false this returns the GIF loader.
        if (useGifLoading()) {
            GifLoadingView gifLoadingView = new GifLoadingView(getContext());
            gifLoadingView.setGifDrawable(R.drawable.gif_loading);
            return gifLoadingView;
        }
        return new CircleLoadingView(getContext());
    }

    @Override
    public View getErrorView() {
        return new FullPageEmptyView(getContext(), R.string.fail_get_data_with_reload, isCompact() ? R.drawable.ic_error_small : R.drawable.ic_error_big);
    }

    @Override
    public View getEmptyView() {
        return new FullPageEmptyView(getContext(), R.string.no_data, isCompact() ? R.drawable.ic_empty_one_small : R.drawable.ic_empty_one_big);
    }

    @Override
    public void setLoadState(ViewStatus viewStatus) {
        // The icon is picked before the superclass switches to the empty view; setEmptyIconDefault
        // clears emptyIconEnabled, so a fixed icon then survives later EMPTY states.
        if (viewStatus == ViewStatus.EMPTY && emptyIconEnabled) {
            showRandomEmptyIcon();
        }
        super.setLoadState(viewStatus);
    }

    public void showMessageRes(int res) {
        showMessage(getString(res));
    }

    public void showMessage(CharSequence message) {
        // Only a TextView or FullPageEmptyView empty view takes the text; any other empty view is
        // left unchanged. Needs refreshHelper and its content view to exist.
        if (refreshHelper.contentView.emptyView instanceof TextView) {
            ((TextView) refreshHelper.contentView.emptyView).setText(message);
        } else if (refreshHelper.contentView.emptyView instanceof FullPageEmptyView) {
            ((FullPageEmptyView) refreshHelper.contentView.emptyView).setText(message);
        }
    }

    public void showMessageWithAction(CharSequence message, View.OnClickListener onClickListener) {
        if (refreshHelper.contentView.emptyView instanceof FullPageEmptyView) {
            ((FullPageEmptyView) refreshHelper.contentView.emptyView).setActionButton(message, onClickListener);
        }
    }

    public void showMessageResWithAction(int res, View.OnClickListener onClickListener) {
        showMessageWithAction(getString(res), onClickListener);
    }

    /**
     * Sets a fixed icon and turns random icon selection off for later EMPTY states.
     */
    public void setEmptyIconDefault(int res) {
        setEmptyIcon(res, false);
    }

    public void setEmptyIcon(int res, boolean enable) {
        emptyIconEnabled = enable;
        if (refreshHelper.contentView.emptyView instanceof FullPageEmptyView) {
            ((FullPageEmptyView) refreshHelper.contentView.emptyView).setIcon(res);
        }
    }

    /**
     * Picks one of two icons with equal chance, in the size that matches isCompact(), and keeps
     * random selection on.
     */
    public void showRandomEmptyIcon() {
        if (isCompact()) {
            setEmptyIcon(new Random().nextBoolean() ? R.drawable.ic_empty_one_small : R.drawable.ic_empty_two_small, true);
        } else {
            setEmptyIcon(new Random().nextBoolean() ? R.drawable.ic_empty_one_big : R.drawable.ic_empty_two_big, true);
        }
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the views bound to this fragment, since the view hierarchy is gone.
        ButterKnife.unbind(this);

        // 取消事件订阅
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        // Ends visibility work for subclasses that get onVisible/onNoLongerVisible callbacks, since a
        // destroyed view never gets onInvisible.
        if (refreshOnStart) {
            onNoLongerVisible();
        }

        // 断开presenter引用并取消其网络请求
        BasePresenter.autoDetachPresenters(this);
    }

    public void onSetup(Bundle savedInstanceState) {
    }

    /**
     * Reloads the page through whichever pull container is active, as a pull would.
     */
    public void reloadPage() {
        // Does nothing when neither loading nor refreshing is enabled.
        if (isLoadEnabled()) {
            refreshHelper.reload();
        } else if (isRefreshEnabled()) {
            refreshHelper.reload();
        }
    }

    /**
     * In EventBus 3 the method name does not choose the thread; without a threadMode these
     * subscribers run on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(View view) {
    }

    @Override
    public void hideLoading() {
        // Safe to call when no dialog was ever shown; the dialog object is kept.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * Does nothing unless isAdded() is true; while a dialog is showing a second call keeps it instead of
     * stacking another.
     */
    @Override
    public void showLoading(boolean cancelable) {
        if (!isAdded()) return;

        // The cancelable argument only applies to a newly created dialog; a call while one is
        // showing leaves its cancelability unchanged.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new ProgressDialogCompat(getContext());
            // 不确定模式，这个模式无法显示进度，只用于等待任务时
            loadingDialog.setIndeterminate(true);// 否则意味着显示进度，setProgress()起作用，setMax()设置最大值
            loadingDialog.setCanceledOnTouchOutside(cancelable);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setMessage(ResourceUtils.getString(R.string.loading_msg));
            // Routes dismissal to onDismiss below, which subclasses can override.
            loadingDialog.setOnDismissListener(this);
            loadingDialog.show();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onShow() {
        super.onShow();
        // Starts page analytics only if it is not already started.
        if (isAnalyticsEnabled() && !analyticsStarted) {
            analyticsStarted = true;
            MobclickAgent.onPageStart(getPageName());
        }
        if (refreshOnStart) {
            onVisible();
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Ends page analytics only if it was started.
        if (isAnalyticsEnabled() && analyticsStarted) {
            analyticsStarted = false;
            MobclickAgent.onPageEnd(getPageName());
        }
        if (refreshOnStart) {
            onNoLongerVisible();
        }
    }

    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Analytics is off by default; a subclass returns true to report pages under getPageName().
     */
    public boolean isAnalyticsEnabled() {
        return false;
    }

    /**
     * After a socket login the visible page is refreshed through onVisible, only when getUserVisibleHint() holds
     * and refreshOnStart is set.
     */
    @Subscribe
    public void onEventMainThread(SocketLoginEvent event) {
        if (getUserVisibleHint() && refreshOnStart)
            onVisible();
    }

    /**
     * Unlike onInvisible, onNoLongerVisible here runs even when refreshOnStart is false.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Only a page that has the user visible hint ends analytics here, so a hidden tab does not
        // report an end.
        if (isAnalyticsEnabled() && getUserVisibleHint() && analyticsStarted) {
            analyticsStarted = false;
            MobclickAgent.onPageEnd(getPageName());// 页面结束
        }
        onNoLongerVisible();
    }

    /**
     * Also unlike onShow, onVisible here only depends on getUserVisibleHint(), not on refreshOnStart.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only a page with the user visible hint starts analytics, so pages hidden in a pager stay
        // unreported until shown.
        if (isAnalyticsEnabled() && getUserVisibleHint() && !analyticsStarted) {
            analyticsStarted = true;
            MobclickAgent.onPageStart(getPageName());
        }
        if (getUserVisibleHint())
            onVisible();
    }

    /**
     * Hook for subclasses, run when the page becomes visible to the user.
     */
    public void onVisible() {
    }

    /**
     * Hook for subclasses, run when the page stops being visible or its view is destroyed.
     */
    public void onNoLongerVisible() {
    }
}
