/*
 * Logs, under the SplashHelper tag, whether an ad image that getValidAds found missing from the
 * disk cache finished downloading or failed. The bitmap and the failure reason are ignored, and
 * the image is not shown anywhere.
 */
package com.valnovan.android.fenjile.main.ads;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valnovan.android.utils.Logger;

final class AdImageCacheListener extends SimpleImageLoadingListener {
        
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            Logger.debug("SplashHelper", "image uri :" + imageUri + " onLoadingComplete");
        }
        
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            Logger.debug("SplashHelper", "image uri :" + imageUri + " onLoadingFailed");
        }
    }
