/*
 * Receives the system broadcast for a finished download and, for the download UpdateHelper queued,
 * checks the APK's MD5 and starts installation. Broadcasts for other downloads fall through on the
 * id comparison. startDownload registers it and it unregisters itself once its download finishes,
 * so each registration serves one download.
 */
package com.valnovan.android.fenjile.application.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.utils.Md5Utils;

class DownloadCompleteReceiver extends BroadcastReceiver {

    final UpdateHelper helper;

    DownloadCompleteReceiver(UpdateHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (helper.downloadId == completedId) {
            // Resetting the id before anything else marks the helper idle, so a retry or a new tap
            // can queue another download.
            helper.downloadId = -1;
            App.getInstance().unregisterReceiver(helper.downloadReceiver);
            //check md5
            String apkMd5 = Md5Utils.computeMd5(helper.apkFile);
            // Case-insensitive: "AB12" and "ab12" match. A null hash on either side counts as a
            // mismatch.
            if (apkMd5 != null && helper.updateInfo.md5 != null
                    && TextUtils.equals(helper.updateInfo.md5.toLowerCase(), apkMd5.toLowerCase())) {
                helper.installApk(helper.apkFile);
            } else {

                Activity activity = AppUtils.getActivity(context);
                // With no live activity to host the retry prompt, the failed file is left and
                // nothing is shown.
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                (new DialogBuilder(activity)).setMessage(R.string.update_md5_failed)
                        .setNegativeButton(R.string.btn_cancel, null)
                        .setPositiveButton(R.string.update_app_try_again, new RetryClickListener(this, context)).show();
            }
        }
    }

}
