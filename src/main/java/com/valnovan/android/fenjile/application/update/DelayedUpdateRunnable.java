/*
 * Retries showing the update dialog once the delay has passed. showUpdateDialog posts it when no
 * usable activity is in front; each run reads App.currentActivity again and may lead to one more
 * 1000 ms post.
 */
package com.valnovan.android.fenjile.application.update;

import com.valnovan.android.fenjile.application.App;

class DelayedUpdateRunnable implements Runnable {

    final UpdateHelper helper;
    final UpdateInfo info;

    DelayedUpdateRunnable(UpdateHelper helper, UpdateInfo info) {
        this.helper = helper;
        this.info = info;
    }

    @Override
    public void run() {
        helper.showUpdateDialog(App.currentActivity, info);
    }
}
