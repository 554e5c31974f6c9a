/*
 * Adapts upload events for one media key into calls on PublishPostPresenter's view. Progress
 * arrives as a fraction, and failure is reported with the key. Success is handed to
 * UploadResultRunnable after a half-second delay.
 */
package com.valnovan.android.fenjile.community.presenter;

import com.valnovan.android.fenjile.community.view.PostActionView;
import com.valnovan.android.utils.ResourceUtils;

class UploadProgressListener implements PostActionView {

    final PublishPostPresenter owner;
    final String key;

    UploadProgressListener(PublishPostPresenter owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    /**
     * Both loading callbacks are ignored; per-image progress is shown instead.
     */
    @Override
    public void showLoading(boolean cancel) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCountChanged(long complete, long total) {

        if (owner.view != null) {

            // Gives a fraction of total. For example, 250 of 1000 gives 0.25, and a zero total
            // gives 0 instead of dividing by zero.
            float progress = total == 0 ? 0 : (float) complete / (float) total;

            owner.view.onProgressChanged(key, progress);
        }
    }

    @Override
    public void onActionSucceeded(String url) {
        // The view is checked only when the delayed runnable runs, not at this point.
        ResourceUtils.postDelayed(new UploadResultRunnable(this, url), 500L);
    }

    @Override
    public void onActionError(int errorCode, String message, String object) {

        if (owner.view != null) {
            owner.view.onUploadFailed(key, errorCode, message, object);
        }
    }
}
