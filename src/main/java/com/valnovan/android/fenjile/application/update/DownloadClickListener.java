/*
 * Runs when the update button is tapped. It makes sure storage write permission is held, then
 * installs an earlier APK whose MD5 matches, starts a new download, or reports the one already
 * running. Without permission it only asks for it; the answer arrives in
 * UpdateHelper.onPermissionResult, and the user must tap again to go on. Non-forced updates close
 * the dialog first, while forced ones keep it up.
 */
package com.valnovan.android.fenjile.application.update;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.common.util.PermissionsHelper;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.utils.Logger;

import java.io.File;

class DownloadClickListener implements View.OnClickListener {

    final UpdateHelper helper;
    final Context context;

    DownloadClickListener(UpdateHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        boolean isPermissionOK = PermissionsHelper.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!isPermissionOK) {
            // The request dialog needs a live Activity; without one, the tap does nothing.
            Activity activity = AppUtils.getActivity(context);
            if (activity != null && !activity.isFinishing()) {
                Logger.debug("UpdateHelper", "No permission:" + Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // helper.requestCode tags this request so that onPermissionResult can pick out its
                // own answer.
                PermissionsHelper.requestPermissionsWithDialog(activity, helper.requestCode, -1, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        activity.getString(R.string.permission_storage),
                        activity.getString(R.string.open_setting_for_permission_storage),
                        activity.getString(R.string.update_permission_button_cancel),
                        activity.getString(R.string.update_permission_button_ok),
                        activity.getString(R.string.update_permission_button_cancel),
                        activity.getString(R.string.button_open_setting));
            }
        } else {
            // A forced update leaves the dialog open; its close icon is hidden too, so the user
            // can't leave it.
            if (!helper.updateInfo.isForceUpdate()) { // 非强制升级
                helper.dismissUpdateDialog();
            }

            if (helper.downloadId == -1) { //没有在下载
                // Reuses an earlier download only when its MD5 equals updateInfo.md5, which saves
                // a second download.
                File fileWithSameMd5 = helper.getDownloadedApk();

                if (fileWithSameMd5 == null) {

                    // startDownload returns false when queuing throws; in that case no
                    // "downloading" message is shown.
                    if (helper.startDownload(context, helper.updateInfo.url)) {
                        new DialogBuilder(context).setMessage(R.string.downloading_app).
                                setPositiveButton(R.string.btn_ok, null).show();
                    }
                } else {
                    helper.installApk(fileWithSameMd5);
                }
            } else { //正在下载
                new DialogBuilder(context).setMessage(R.string.downloading_app).
                        setPositiveButton(R.string.btn_ok, null).show();
            }
        }
    }

}
