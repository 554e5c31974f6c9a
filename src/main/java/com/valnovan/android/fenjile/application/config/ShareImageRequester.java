package com.valnovan.android.fenjile.application.config;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valnovan.android.share.ShareRequester;

/**
 * Loads the thumbnail of a shared page from its image url (the content's tag) at the asked size.
 * Whatever the outcome, the listener hears of it, so that the share goes on; without an image the
 * processors fall back to the app icon.
 */
class ShareImageRequester extends ShareRequester {

    @Override
    public void share(final String key, int size, final Listener listener) {
        // The key is the image url; the image is asked for as a square of size by size.
        ImageLoader.getInstance().loadImage(key, new ImageSize(size, size), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Success passes the bitmap. Failure and cancel call onShared without one, so the
                // share still goes on.
                listener.onSharedImage(key, loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.onShared(key);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                listener.onShared(key);
            }
        });
    }
}
