/*
 * Runnable that SplashFragment.showSplashAd posts after the logo delay. It displays the ad with
 * doImmediately false, and loadImage skips it if the fragment is no longer added.
 */
package com.valnovan.android.fenjile.main.splash;

import com.valnovan.android.fenjile.main.model.SplashAd;

class ShowAdTask implements Runnable {
    
    final SplashFragment fragment;
    final SplashAd ad;
    
    ShowAdTask(SplashFragment fragment, SplashAd ad) {
        this.fragment = fragment;
        this.ad = ad;
    }
    
    @Override
    public void run() {
        fragment.loadImage(ad, false);
    }
}
