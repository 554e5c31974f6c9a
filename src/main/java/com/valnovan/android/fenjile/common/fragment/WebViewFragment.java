/*
 * Hosts a TemplateWebView that loads the url argument and wires it to a WebViewCallback listener,
 * a TouchTracker and a client that can divert links out of the view. onLoadingStarted reloads
 * whatever page is showing rather than the starting URL, and onProgressNearlyDone ends the refresh
 * indicator. The share title and URL fall back to the web view's own title and URL when the fields
 * are empty. A SessionEvent notifies the page of login, and an OK result for request code 60
 * reloads it.
 */
package com.valnovan.android.fenjile.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.Subscribe;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.util.UrlRouter;
import com.valnovan.android.fenjile.community.upload.PostUrlProcessor;
import com.valnovan.android.fenjile.common.util.TouchTracker;
import com.valnovan.android.fenjile.common.util.UmengUtil;
import com.valnovan.android.fenjile.common.widget.TemplateWebView;
import com.valnovan.android.fenjile.user.event.SessionEvent;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

public class WebViewFragment extends BaseFragment {
    @Bind(R.id.web_view)
    TemplateWebView mWebView;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;
    String url;
    String title;
    String shareUrl;
    String pageUrl;
    List<String> history;
    WebViewCallback callback;
    int stage  = 2;
    TouchTracker touchTracker;
    boolean showProgress = true;
    boolean refreshable = true;
    boolean horizontalScroll;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void initLayout(View view) {
        ButterKnife.bind(this,view);
        // The page's progress, title and bridge calls (share, login, images...) go to the fragment's
        // web callback.
        mWebView.setListener(new com.valnovan.android.fenjile.common.fragment.WebViewCallback(this));
        touchTracker = new TouchTracker(0);
        mWebView.setOnTouchListener(new WebViewTouchListener(this));
        mWebView.setOuterWebViewClient(new WebPageClient(this){
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Link navigation is handed to the post links (a fund or topic put into a post) and
                // to UrlRouter: such a link opens its screen instead of loading in the web view.
                return PostUrlProcessor.process(getActivity(), url) || UrlRouter.openUri(url, getActivity());
            }
        });
        Bundle args = getArguments();
        // Without arguments an empty URL is loaded, and showProgress keeps its default of true.
        String url = "";
        if (args != null) {
            url = args.getString("url");
            showProgress = args.getBoolean("show_progress",true);
        }
        Logger.info("WebViewFragment", "url:" + url);
        mWebView.loadUrl(url);
        // The state is set to SUCCESS at once instead of waiting for the page to load.
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    /**
     * Returns the fields to their starting values (stage 2, refreshable true, empty strings, no
     * history) and re-applies isRefreshEnabled to the refresh helper when it exists.
     */
    void reset(){
        refreshable = true;
        if(refreshHelper!=null) {
            refreshHelper.setEnabledState(isRefreshEnabled());
        }
        url = "";
        title = "";
        shareUrl = "";
        pageUrl = "";
        history = null;
        stage = 2;
     }

    @Override
    public void onLoadingStarted() {
        // A refresh sets SUCCESS right away and reloads the page the web view shows now.
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        if(mWebView!=null){
            mWebView.reload();
        }
    }

    /**
     * Posts a back press, so it runs after the current call returns, and skips it if the fragment
     * is no longer attached to an activity.
     */
    public void onEmpty() {
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        ResourceUtils.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public boolean isRefreshEnabled() {
        // Refreshable unless arguments exist with refreshable set to false; for example,
        // newInstance(url, false) disables it.
        return getArguments()==null||getArguments().getBoolean("refreshable",true);
    }

    public void sharePage() {
        ResourceUtils.post(new Runnable() {
            @Override
            public void run() {
                if(mWebView!=null){
                    // Passes the resolved title, the web view's title and the encoded URL, in that
                    // order, then runs ShareRunnable directly on this thread.
                    UmengUtil.share(getActivity(),getShareTitle(),mWebView.getTitle(),getShareEncodedUrl());
                    new ShareRunnable(WebViewFragment.this).run();
                }

            }
        });
    }

    /**
     * Goes one page back in the web view, posted like onEmpty.
     */
    public void goBack() {
        ResourceUtils.post(new GoBackRunnable(this));
    }

    /**
     * A page nearly loaded ends the pull-refresh indicator.
     */
    void onProgressNearlyDone() {
        finishRefreshing();
    }

    /**
     * Uses the title field, else the web view's title, else the web_share_title string.
     */
    final String getShareTitle(){
        String shareTitle = title;
        if(TextUtils.isEmpty(title)){
            shareTitle = mWebView.getTitle();
        }
        return TextUtils.isEmpty(shareTitle)?getString(R.string.web_share_title): shareTitle;
    }
    /**
     * Uses shareUrl, falling back to the web view's current URL, which may be null.
     */
    final String getShareUrl(){
        String shareUrl = this.shareUrl;
        if(TextUtils.isEmpty(this.shareUrl)){
            shareUrl = mWebView.getUrl();
        }
        return shareUrl;
    }

    /**
     * Uses the url field or, when it is empty, the web view's current URL, and passes the result
     * through UrlHelper.appendSrcId.
     */
    final String getShareEncodedUrl(){
        String shareUrl = this.url;
        return UrlHelper.appendSrcId(TextUtils.isEmpty(this.url)?mWebView.getUrl():shareUrl);
    }

    @Subscribe
    public void onEventMainThread(SessionEvent event){
        // The view may already be gone when the event arrives.
        if(mWebView != null){
            mWebView.notifyLoginSuccess();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK
                && requestCode == 60) {
            reload();
        }
    }

    public void setCallback(WebViewCallback callback) {
        this.callback = callback;

    }

    public void reload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    public void loadUrl(String searchUrl) {
        if (mWebView != null) {
            mWebView.loadUrl(searchUrl);
        }
    }
    /**
     * Progress is shown by default.
     */
    public static WebViewFragment newInstance(String url,boolean refreshable){
        return newInstance(url,refreshable,true);
    }
    public static WebViewFragment newInstance(String url,boolean refreshable,boolean showProgress){
        WebViewFragment fragment = new WebViewFragment();
        Bundle arg = new Bundle();
        arg.putString("url",url);
        arg.putBoolean("refreshable",refreshable);
        arg.putBoolean("show_progress",showProgress);
        fragment.setArguments(arg);
        return fragment;
    }
    public interface WebViewCallback {
        void onProgressChanged(WebView webview,int newProgress);
        void onTitleReceived(String tittle);
        void onRefreshableChanged(boolean refreshable);
        void onProgressVisibleChanged(boolean visible);

    }
}
