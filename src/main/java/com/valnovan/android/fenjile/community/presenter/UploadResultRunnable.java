/*
 * Delivers a finished upload's url to the view under its media key. It runs 500 ms after success
 * is reported, so the view is checked at run time.
 */
package com.valnovan.android.fenjile.community.presenter;

class UploadResultRunnable implements Runnable {

    final UploadProgressListener owner;
    final String url;

    UploadResultRunnable(UploadProgressListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        if (owner.owner.view != null) {
            owner.owner.view.onMediaUploadSucceeded(owner.key, url);
        }
    }
}
