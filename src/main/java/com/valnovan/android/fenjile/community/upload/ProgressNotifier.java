package com.valnovan.android.fenjile.community.upload;

import com.valnovan.android.fenjile.community.view.PostActionView;

/**
 * Carries the bytes sent so far and the file size. The percent field holds a byte count, not a
 * percentage.
 */
final class ProgressNotifier implements Runnable {
    final PostActionView listener;
    final int percent;
    final long totalBytes;

    ProgressNotifier(PostActionView listener, int percent, long totalBytes) {
        this.listener = listener;
        this.percent = percent;
        this.totalBytes = totalBytes;
    }

    public void run() {
        if (this.listener != null) {
            this.listener.onCountChanged(this.percent, this.totalBytes);
        }

    }
}
