/*
 * Runnable that UploadTask queues, through UploadHelper.postProgress, after each file chunk is
 * written. It hands the cumulative byte count and the file length to onCountChanged on the main
 * thread, and ignores a null listener.
 */
package com.valnovan.android.fenjile.community.upload;

import com.valnovan.android.fenjile.community.view.PostActionView;

/**
 * Carries the bytes sent so far and the file size.
 */
final class ProgressNotifier implements Runnable {
    final PostActionView listener;
    final int bytesSent;
    final long totalBytes;

    ProgressNotifier(PostActionView listener, int bytesSent, long totalBytes) {
        this.listener = listener;
        this.bytesSent = bytesSent;
        this.totalBytes = totalBytes;
    }

    public void run() {
        if (this.listener != null) {
            this.listener.onCountChanged(this.bytesSent, this.totalBytes);
        }

    }
}
