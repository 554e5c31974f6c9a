/*
 * Loads the broker list and opens a chosen broker. An installed app is launched; without a package
 * the broker's web page is opened; otherwise an APK download is offered. Downloads go through
 * DownloadManager into the public Downloads folder. Their ids are kept in downloadFiles, which
 * DownloadCompleteReceiver reads to start the install and then clears. That receiver is registered
 * on the application when the first download is queued, and unregistered when the map empties or
 * in detachView. The presenter also registers on EventBus so storage-permission results can resume
 * a pending download.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.common.model.PermissionCheckResult;
import com.valnovan.android.fenjile.common.util.PermissionsHelper;
import com.valnovan.android.fenjile.trade.model.BrkInfo;
import com.valnovan.android.fenjile.trade.view.BrkInfoView;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BrkListPresenter extends BasePresenter<BrkInfoView> {

    private IntentFilter downloadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
    /**
     * Maps each queued download id to its target file. Empty means no download is pending, which
     * drives registering and unregistering the receiver.
     */
    Map<Long, File> downloadFiles = new HashMap<Long, File>();
    /**
     * This presenter's hash code, used as the permission request tag so only results for its own
     * requests are acted on.
     */
    int requestTag = hashCode();
    BroadcastReceiver downloadReceiver;
    /**
     * Broker waiting for storage permission; set by BrkDownloadClickListener and read in
     * onPermissionResult.
     */
    BrkInfo selectedBrk;

    public BrkListPresenter() {
        downloadReceiver = new DownloadCompleteReceiver(this);

        // The guard avoids the exception EventBus throws on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void loadBrks(Context context) {
        JSONObject body = new JSONObject();
        body = RequestWrapper.wrapRequest(body);

        // The request body is empty apart from the wrapper. The reply goes to BrkListCallback.
        HttpUtils.postJson(context, UrlHelper.buildPort9013Url("/sf_trade_api/get_brks"), body, new BrkListCallback(this), this);
    }

    /**
     * Order of choice: with no package name, open webUrl or show a toast. If the package is
     * installed, launch it. If not, offer to download it.
     */
    public void openBrk(Context context, BrkInfo brk) {
        if (brk == null || context == null) {
            Logger.error("BrkListPresenter", "info or context is null!!");
            return;
        }

        // A non-empty androidPackage always takes the app path, even when a webUrl is also
        // present.
        if (TextUtils.isEmpty(brk.androidPackage)) {
            if (!TextUtils.isEmpty(brk.webUrl)) {
                WebViewActivity.start(context, "", brk.webUrl);
            } else {
                Logger.error("BrkListPresenter", "both androidPackage and webUrl are empty!");
                ToastUtils.show(context, "无法打开券商APP");
            }
        } else {
            if (isPackageInstalled(context, brk.androidPackage)) {
                // 已安装则直接启动该app
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(brk.androidPackage);
                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity.
                if (intent != null) {
                    // Any failure to start the app is only printed.
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Logger.error("BrkListPresenter", "launchIntent is null!!");
                }
            } else {
                // Only the positive button acts; it hands off to BrkDownloadClickListener, which
                // checks permission before downloading.
                new DialogBuilder(context)
                        .setMessage(ResourceUtils.getString(R.string.brk_app_not_installed_tips, brk.brkName))
                        .setNegativeButton(R.string.btn_cancel, null)
                        .setPositiveButton(R.string.download_now, new BrkDownloadClickListener(BrkListPresenter.this, context, brk))
                        .show();
            }
        }
    }

    /**
     * Success means the download was queued, not finished; the install is started later by the
     * completion receiver.
     */
    final void download(Context context, BrkInfo brk) {
        if (downloadApk(context, brk.androidDownloadUrl, brk.brkName)) {
            new DialogBuilder(context).setMessage(R.string.download_msg).setPositiveButton(R.string.btn_ok, null).show();
        } else {
            ToastUtils.show(context, R.string.download_fail);
        }
    }

    /**
     * Reports whether the package is present by asking PackageManager for its info.
     * NameNotFoundException means it is absent; an empty name is reported as absent.
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        boolean result = false;

        if (packageName == null || TextUtils.isEmpty(packageName)) {
            Logger.error(this.getClass().getSimpleName(), "无效的包名！！");
            return result;
        }

        PackageManager pm = context.getPackageManager();
        try {
            pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            result = true;
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
        }

        return result;
    }

    /**
     * Queues the APK download to Downloads/<brkName>.apk. It returns false if the name resolves
     * outside Downloads or any step throws. The id and file are recorded only after enqueue
     * succeeds.
     */
    private boolean downloadApk(Context context, String apkUrl, String brkName) {
        boolean result = true;

        try {
            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File outFile;
            // Adds the separator only when the directory path lacks one, so the path never gets a
            // double slash.
            if (downloadDir.toString().endsWith("/")) {
                outFile = new File(downloadDir.toString() + brkName + ".apk");
            } else {
                outFile = new File(downloadDir.toString() + "/" + brkName + ".apk");
            }

            // brkName comes from the broker list. A name such as "../x" resolves to a sibling of
            // Downloads and is rejected before anything is deleted or queued.
            if (!isInsideDirectory(downloadDir, outFile)) {
                Logger.error("BrkListPresenter", "invalid apk file name: " + brkName);
                return false;
            }

            // Any earlier file of the same name is removed before queuing; the result of the
            // delete is not checked.
            if (outFile.exists()) {
                outFile.delete();
            }


            // Registers only for the first pending download, because the receiver unregisters
            // itself once the map is empty again.
            if (downloadFiles.size() == 0) {
                App.getInstance().registerReceiver(downloadReceiver, downloadFilter);
            }

            DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            DownloadManager.Request download = new DownloadManager.Request(Uri.parse(apkUrl));
            download.setMimeType("application/vnd.android.package-archive");
            // Uses the same name as outFile, so the file recorded in the map is the one
            // DownloadManager writes.
            download.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, brkName + ".apk");
            download.setTitle(ResourceUtils.getString(R.string.brk_app_download_title, brkName));
            download.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // The returned id is the key the completion broadcast carries in EXTRA_DOWNLOAD_ID.
            long id = downloader.enqueue(download);
            downloadFiles.put(id, outFile);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Compares canonical paths with a trailing separator on the directory. For example,
     * "/sdcard/Download2/a.apk" is not accepted as inside "/sdcard/Download": the prefix tested is
     * "/sdcard/Download/".
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.startsWith(prefix);
    }

    /**
     * Delivered on the main thread by EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionResult(PermissionCheckResult result) {
        // Results carrying another requester's tag, or with missing permission or result arrays,
        // are ignored.
        if (result != null && result.mTag == requestTag && result.mPermissions != null && result.mResults != null) {
            boolean hasPermission = result.getResult(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

            // Uses the current foreground activity, since the context of the original click is not
            // kept.
            Activity activity = App.currentActivity;
            if (activity != null && !activity.isFinishing()) {
                // A denial asks again with the same dialog. A grant downloads the broker parked by
                // the click listener.
                if (!hasPermission) {
                    String requestTips = activity.getString(R.string.permission_download);
                    String alterTips = activity.getString(R.string.open_setting_for_permission_storage);
                    String cancelAgain = activity.getString(R.string.download_permission_button_cancel);
                    String requestButton = activity.getString(R.string.update_permission_button_ok);
                    String alterButtonPositive = activity.getString(R.string.download_permission_button_cancel);
                    String alterButtonNegative = activity.getString(R.string.button_open_setting);

                    PermissionsHelper.requestPermissionsWithDialog(activity, requestTag, -1, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            requestTips, alterTips, cancelAgain, requestButton, alterButtonPositive, alterButtonNegative);
                } else {
                    if (selectedBrk != null) {
                        download(activity, selectedBrk);
                    }
                }
            }
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when no download is pending and the
     * receiver is not registered. Exceptions in this block are swallowed.
     */
    @Override
    public void detachView() {
        super.detachView();

        try {
            App.getInstance().unregisterReceiver(downloadReceiver);
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Opens the system installer for the downloaded file; a null file does nothing.
     */
    void installApk(Context context, File apkFile) {
        if (apkFile != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the context may come from a broadcast receiver rather
            // than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android" + ".package-archive");
            context.startActivity(intent);
        }
    }
}
