/*
 * Shows a single web banner. After layout, a posted BannerLoadTask asks AdRepository for the ad
 * URL. onUrlLoaded then loads that URL into the web view, or hides the view when the URL is empty,
 * and BannerWebListener makes the view visible once the page finishes. Touches on the banner go to
 * a TouchTracker without being consumed, and the presenter is detached when the view is destroyed.
 */
package com.valnovan.android.fenjile.common.fragment;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.common.presenter.AdRepository;
import com.valnovan.android.fenjile.common.util.TouchTracker;
import com.valnovan.android.fenjile.common.view.AdView;
import com.valnovan.android.fenjile.common.widget.TemplateWebView;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ResourceUtils;

public class BannerFragment extends BaseFragment implements AdView{
    @Bind(R.id.banner_web)
    TemplateWebView mWeb;
    AdRepository presenter;
    TouchTracker touchTracker;
    /**
     * Last URL passed to onUrlLoaded. It starts as null, so even a first empty result differs from
     * it and hides the banner.
     */
    private String currentUrl;

    public BannerFragment() {
    }

    public static BannerFragment newInstance(){
        return new BannerFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_banner;
    }

    @Override
    public void initLayout(View view) {
        ButterKnife.bind(this,view);
        presenter = new AdRepository();
        presenter.setView(this);
        touchTracker = new TouchTracker(0);
        mWeb.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        mWeb.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWeb.setHorizontalScrollBarEnabled(false);
        mWeb.setVerticalScrollBarEnabled(false);
        mWeb.setListener(new BannerWebListener(this));
        mWeb.setOnTouchListener(new BannerTouchListener(this));
        refreshHelper.contentView.setMeasureAllChildren(false);
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        onLoadingStarted();
    }

    @Override
    public void onLoadingStarted() {
        ResourceUtils.post(new BannerLoadTask(this));
    }

    @Override
    public void onUrlLoaded(int type, String result) {
        // A repeated URL is ignored: for example "x" followed by "x" loads only once, so an
        // unchanged banner is not reloaded.
        if(!TextUtils.equals(currentUrl,result)){
            currentUrl = result;
            if(!TextUtils.isEmpty(result)) {
                mWeb.loadUrl(result);
            }else{
                mWeb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Load errors are ignored, leaving the banner as it was.
     */
    @Override public void onError(int code, String title, String msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(presenter!=null){
            presenter.detachView();
        }
    }


}
