/*
 * Runnable that UploadHelper.postSuccess queues on the main thread to pass the uploaded file's URL
 * to onActionSucceeded, unless the listener is null.
 */
package com.valnovan.android.fenjile.community.upload;

import com.valnovan.android.fenjile.community.view.PostActionView;

final class SuccessNotifier implements Runnable {
    final PostActionView listener;
    final String url;

    SuccessNotifier(PostActionView listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    public void run() {
        if (this.listener != null) {
            this.listener.onActionSucceeded(this.url);
        }

    }
}
