/*
 * Reacts when the splash ad image has finished displaying. It marks the ad as loaded, tells the
 * StateListener, and only then makes the image clickable, so taps before loading do nothing.
 */
package com.valnovan.android.fenjile.main.splash;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valnovan.android.fenjile.main.model.SplashAd;

class AdImageListener extends SimpleImageLoadingListener {
    
    final SplashFragment fragment;
    /**
     * Receives loadImage's doImmediately argument: true for an immediate display through reloadAd,
     * false for the delayed ShowAdTask path.
     */
    final boolean startedFromBackground;
    final SplashAd ad;
    
    AdImageListener(SplashFragment fragment, boolean startedFromBackground, SplashAd ad) {
        this.fragment = fragment;
        this.startedFromBackground = startedFromBackground;
        this.ad = ad;
    }
    
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Skips all work if the fragment was detached while the image loaded.
        if (fragment.isAdded()) {
            //图片加载成功时
            fragment.adLoaded = true;
    
            if (fragment.listener != null) {
                fragment.listener.onVisibilityChanged(startedFromBackground);
            }
    
            //设置广告点击
            if (fragment.adImage != null) {
                fragment.adImage.setOnClickListener(new AdClickListener(this));
            }
        }
    }
}
