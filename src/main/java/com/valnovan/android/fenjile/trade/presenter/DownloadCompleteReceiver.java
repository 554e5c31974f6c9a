/*
 * Reacts to DownloadManager completion broadcasts. Only downloads queued by the owning
 * BrkListPresenter are acted on: the system installer opens for the recorded file and the entry is
 * removed. The receiver unregisters itself after the last pending download so the presenter can
 * register it again for the next one.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valnovan.android.fenjile.application.App;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final BrkListPresenter presenter;

    DownloadCompleteReceiver(BrkListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Falls back to -1 when the broadcast has no download id.
        long downLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Completions of downloads this presenter did not queue are ignored.
        if (presenter.downloadFiles.containsKey(downLoadId)) {
            presenter.installApk(context, presenter.downloadFiles.get(downLoadId));
            presenter.downloadFiles.remove(downLoadId);
            // Once the map is empty, the next downloadApk call sees size 0 and registers the
            // receiver again.
            if (presenter.downloadFiles.size() == 0) {
                App.getInstance().unregisterReceiver(presenter.downloadReceiver);
            }
        }
    }
}
