/*
 * Queues a fresh download of helper.updateInfo.url when the user picks retry after a failed MD5
 * check. startDownload first deletes the bad file and registers the completion receiver again.
 */
package com.valnovan.android.fenjile.application.update;

import android.content.Context;
import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {

    final DownloadCompleteReceiver receiver;
    final Context context;

    RetryClickListener(DownloadCompleteReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        receiver.helper.startDownload(this.context, receiver.helper.updateInfo.url);
    }

}
