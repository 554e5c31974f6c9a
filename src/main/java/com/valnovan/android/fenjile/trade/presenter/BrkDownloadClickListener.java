/*
 * Handles the "download now" button of the app-not-installed dialog. If storage-write permission
 * is already granted, the download starts at once through the presenter. Otherwise the chosen
 * broker is parked in presenter.selectedBrk and permission is requested under
 * presenter.requestTag. BrkListPresenter.onPermissionResult later matches that tag and resumes the
 * download for the parked broker.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.PermissionsHelper;
import com.valnovan.android.fenjile.trade.model.BrkInfo;
import com.valnovan.android.fenjile.utils.AppUtils;

class BrkDownloadClickListener implements DialogInterface.OnClickListener {
    /**
     * Owns the selectedBrk, requestTag and download state that this click reads and writes.
     */
    final BrkListPresenter presenter;
    final Context context;
    final BrkInfo brk;

    BrkDownloadClickListener(BrkListPresenter presenter, Context context, BrkInfo brk) {
        this.presenter = presenter;
        this.context = context;
        this.brk = brk;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With the permission granted, the else branch downloads directly and no dialog is shown.
        if (!PermissionsHelper.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Activity activity = AppUtils.getActivity(context);
            // When the context is not inside a live activity, the click does nothing: no request
            // and no download.
            if (activity != null && !activity.isFinishing()) {
                // Must be stored before the request, because the permission result arrives later
                // as an event and only this field tells the presenter which broker to download.
                presenter.selectedBrk = brk;

                String requestTips = activity.getString(R.string.permission_download);
                String alterTips = activity.getString(R.string.open_setting_for_permission_storage);
                String cancelAgain = activity.getString(R.string.download_permission_button_cancel);
                String requestButton = activity.getString(R.string.update_permission_button_ok);
                String alterButtonPositive = activity.getString(R.string.download_permission_button_cancel);
                String alterButtonNegative = activity.getString(R.string.button_open_setting);

                // The tag lets the presenter ignore permission results meant for other requesters.
                // The same strings are reused when a denial is retried.
                PermissionsHelper.requestPermissionsWithDialog(activity, presenter.requestTag, -1, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        requestTips, alterTips, cancelAgain, requestButton, alterButtonPositive, alterButtonNegative);
            }
        } else {
            presenter.download(context, brk);
        }
    }
}
