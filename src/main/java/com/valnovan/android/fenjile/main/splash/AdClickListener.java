/*
 * Forwards a tap on the splash ad image to the fragment's StateListener as the ad's targetUrl. It
 * reaches both through the AdImageListener that created it and does nothing when no listener is
 * set.
 */
package com.valnovan.android.fenjile.main.splash;

import android.view.View;

class AdClickListener implements View.OnClickListener {
    
    final AdImageListener imageListener;
    
    AdClickListener(AdImageListener imageListener) {
        this.imageListener = imageListener;
    }
    
    @Override
    public void onClick(View v) {
        if (imageListener.fragment.listener != null) {
            imageListener.fragment.listener.onMessage(imageListener.ad.targetUrl);
        }
    }
}
