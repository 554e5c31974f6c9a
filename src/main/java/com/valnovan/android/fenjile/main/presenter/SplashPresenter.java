/*
 * Decides what the splash screen shows and passes it to the attached SplashAdListener: a logo that
 * depends on the channel, how long the logo stays, and whether to show a cached ad. The channel
 * checks compare the value ChannelHelper returns for the application with fixed names. The methods
 * that update the view do nothing when no view is attached.
 */
package com.valnovan.android.fenjile.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.main.ads.SplashAdHelper;
import com.valnovan.android.fenjile.main.callback.SplashAdListener;
import com.valnovan.android.fenjile.main.model.SplashAd;
import com.valnovan.android.fenjile.utils.channel.ChannelHelper;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.SpUtils;

import java.util.List;
import java.util.Random;

public class SplashPresenter extends com.valnovan.android.fenjile.application.base.BasePresenter<SplashAdListener> {
    
    /**
     * 启动图logo显示
     */
    public void showLogo() {
        int resourceId = R.drawable.ic_splash_logo;
        // The checks run in order, so the first matching channel picks the logo; any other channel
        // keeps the default logo.
        if (is360Promotion()) {
            resourceId = R.drawable.ic_360_market_logo;
        } else if (is360Benefit()) {
            resourceId = R.drawable.ic_360_market_benefit_logo;
        } else if (isBaiduPromotion()) {
            resourceId = R.drawable.ic_baidu_market_logo;
        }
        if (view != null) {
            view.setCountdown(resourceId);
        }
    }
    
    /**
     * logo显示时间
     */
    public long getDuration() {
        // Promotion channels keep the logo up for 2000 ms and all others for 1400 ms.
        // SplashFragment reports this alone or adds it to the ad duration.
        return isPromotionChannel() ? 2000 : 1400;
    }
    
    /**
     * 展示缓存的有效广告
     */
    public void loadAd(final Context context, final boolean isFrontDisplay) {
        if (view != null) {
            // welcome_guide_1 defaults to true when it is unset, so a fresh install takes the
            // logo-only path, and so does a missing session id.
            if (SpUtils.getBoolean(App.getInstance(), "sp_data_not_clear", "welcome_guide_1", true)
                    || TextUtils.isEmpty(App.getInstance().getSessionId())) {
                //如果首次运行或者未登录则展示启动图，否则展示缓存的广告
                view.setFullScreen(isFrontDisplay);
            } else {
                //找出有效的广告
                List<SplashAd> ads = SplashAdHelper.getValidAds(context);
                // getValidAds also evicts expired images and starts downloads, so an ad whose
                // image is still loading is left out here.
                if ((CollectionUtils.isEmpty(ads))) {
                    //无广告
                    view.setShowSkip(isFrontDisplay);
                } else {
                    //随机找一张显示
                    int size = ads.size();
                    // size is at least 1 here. nextInt(size) returns 0 to size-1, so with 3 valid
                    // ads each of the indices 0, 1 and 2 is equally likely.
                    int index = new Random().nextInt(size);
                    view.showSplashAd(ads.get(index), isFrontDisplay);
                }
            }
        }
    }
    
    /**
     * 是否是360推广渠道
     */
    public boolean is360Promotion() {
        return TextUtils.equals(ChannelHelper.getChannel(App.getInstance()), "360promotion");
    }
    
    public boolean isBaiduPromotion() {
        return TextUtils.equals(ChannelHelper.getChannel(App.getInstance()), "baidupromotion");
    }
    
    public boolean is360Benefit() {
        return TextUtils.equals(ChannelHelper.getChannel(App.getInstance()), "360benefit");
    }
    
    /**
     * Drives both the logo choice and the longer logo duration.
     */
    public boolean isPromotionChannel() {
        return is360Promotion() || isBaiduPromotion() || is360Benefit();
    }
}
