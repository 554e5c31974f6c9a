/*
 * Default requester whose share does nothing; a subclass can override it and report results
 * through the listener.
 */
package com.valnovan.android.share;

import android.graphics.Bitmap;

public class ShareRequester {
    public void share(String key, int type, Listener listener) { }

    public interface Listener {
        void onSharedImage(String key, Bitmap bitmap);

        void onShared(String key);
    }
}
