/*
 * MvpView callbacks for a splash-ad screen: show an ad, flagged if it was loaded from cache, and
 * set the countdown, the skip button and full-screen mode.
 */
package com.valnovan.android.fenjile.main.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.main.model.SplashAd;

/**
 * 开屏广告页面回调
 */
public interface SplashAdListener extends MvpView {
    void showSplashAd(SplashAd ad, boolean loadFromCache);

    void setCountdown(int seconds);

    void setShowSkip(boolean showSkip);

    void setFullScreen(boolean fullScreen);
}
