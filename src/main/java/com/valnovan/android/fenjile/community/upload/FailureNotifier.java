/*
 * Runnable that UploadHelper.postFailure queues on the main-thread handler, so onActionError
 * reaches the listener on the UI thread with the code, type and message it was given; a null
 * listener drops it.
 */
package com.valnovan.android.fenjile.community.upload;

import com.valnovan.android.fenjile.community.view.PostActionView;

final class FailureNotifier implements Runnable {
    final PostActionView listener;
    final int code;
    final String type;
    final String message;

    FailureNotifier(PostActionView listener, int code, String type, String message) {
        this.listener = listener;
        this.code = code;
        this.type = type;
        this.message = message;
    }

    public void run() {
        if (this.listener != null) {
            this.listener.onActionError(this.code, this.type, this.message);
        }

    }
}
