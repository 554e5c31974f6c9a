/*
 * Runs the app's self-update: it asks the server whether a newer build exists, shows a dialog
 * about it, downloads the APK through DownloadManager, checks its MD5 and hands it to the package
 * installer. A lazily created singleton, it shares state with the listener classes through
 * package-visible fields: context and updateInfo from the last dialog shown, downloadId (-1 when
 * idle), updateDialog, and requestCode for storage permission. The usual order is checkUpdate,
 * CheckUpdateCallback, showUpdateDialog, DownloadClickListener, startDownload,
 * DownloadCompleteReceiver, installApk. On creation the instance registers with EventBus to
 * receive permission results.
 */
package com.valnovan.android.fenjile.application.update;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.model.PermissionCheckResult;
import com.valnovan.android.fenjile.common.util.PermissionsHelper;
import com.valnovan.android.fenjile.main.activity.SplashActivity;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.FileUtils;
import com.valnovan.android.utils.Md5Utils;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.SpUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UpdateHelper {

    @Bind(R.id.update_dialog_img)
    ImageView mUpdateDialogImg;//图片
    @Bind(R.id.update_dialog_close)
    ImageView mUpdateDialogClose;//关闭按钮
    @Bind(R.id.update_dialog_title)
    TextView mUpdateDialogTitle;//标题
    @Bind(R.id.update_dialog_content)
    TextView mUpdateDialogContent;//内容
    @Bind(R.id.update_button)
    Button mUpdateButton;//升级按钮

    /**
     * Set by showUpdateDialog and read by getDownloadedApk and installApk, so those depend on a
     * dialog having been shown first.
     */
    Context context;
    private static UpdateHelper instance;

    /**
     * Creates the shared instance on first call; the field initializers run then, fixing the APK
     * path and the permission request code and registering with EventBus.
     */
    public static UpdateHelper getInstance() {
        if (instance == null) {
            synchronized (UpdateHelper.class) {
                if (instance == null) {
                    instance = new UpdateHelper();
                }
            }
        }

        return instance;
    }

    public UpdateHelper() {}

    /**
     * Builds the dialog only when a foreground activity exists and is not SplashActivity;
     * otherwise it posts a retry 1000 ms later, and keeps doing so until that holds. The dialog is
     * inflated with the context passed in, not with the activity checked.
     */
    void showUpdateDialog(final Context context, final UpdateInfo updateInfo) {
        Activity activity = App.currentActivity;
        if (activity != null && !(activity instanceof SplashActivity)) {

            // The stamp is written before the already-showing check, so shouldShowUpdate's day
            // counts from the latest attempt, even when a dialog was already up.
            SpUtils.putLong(context, "sp_data_not_clear", "app_update_last_check", System.currentTimeMillis());

            // Stored before the early return, so a newer updateInfo replaces the one the open
            // dialog's buttons act on.
            this.context = context;
            this.updateInfo = updateInfo;

            //already showing
            if (updateDialog != null && updateDialog.isShowing()) {
                return;
            }

            final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_special_update, null);
            // Rebinds all five view fields to this new view each time.
            ButterKnife.bind(this, dialogView);

            //drop \r\n
            String lastupdateNote = updateInfo.note.replace("\r\n", "");
            //\\n to \n
            lastupdateNote = lastupdateNote.replace("\\n", "\n");
            if (lastupdateNote == null) {
                lastupdateNote = "";
            }

            // An empty title hides the title view entirely.
            if (!TextUtils.isEmpty(updateInfo.title)) {
                mUpdateDialogTitle.setVisibility(View.VISIBLE);
                mUpdateDialogTitle.setText(updateInfo.title);
            } else {
                mUpdateDialogTitle.setVisibility(View.GONE);
            }

            // The note loses CR LF pairs and turns a literal backslash followed by "n" into a line
            // break: "a", CR, LF, "b", backslash, "n", "c" shows as "ab" and "c" on two lines.
            mUpdateDialogContent.setText(lastupdateNote);

            // Combined with setCancelable(false), hiding the close icon leaves no way out of a
            // forced update's dialog but the update button.
            if (updateInfo.isForceUpdate()) {
                mUpdateDialogClose.setVisibility(View.GONE);
            } else {
                // mutate keeps the tint from reaching other users of the same drawable resource.
                Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.ic_dialog_close_white);
                drawable.mutate();
                Drawable wrapDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(drawable);
                android.support.v4.graphics.drawable.DrawableCompat.setTint(wrapDrawable, ResourceUtils.getColor(R.color.colorAccent));
                mUpdateDialogClose.setImageDrawable(wrapDrawable);
                mUpdateDialogClose.setOnClickListener(new CloseClickListener(this));
            }

            mUpdateButton.setOnClickListener(new DownloadClickListener(this, context));

            // 加载图片
            com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.ic_update_dialog)
                    .showImageOnFail(R.drawable.ic_update_dialog)
                    .build();
            // Nothing is shown here: ImageLoadListener shows the dialog when loading ends, and an
            // empty icon URL falls back to the default picture.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(updateInfo.icon, mUpdateDialogImg, options, new ImageLoadListener(this, context, dialogView));
        } else {
            ResourceUtils.postDelayed(new DelayedUpdateRunnable(this, updateInfo), 1000);
        }
    }

    /**
     * Opens the package installer with a file URI and the APK MIME type, using the context stored
     * by the last showUpdateDialog.
     */
    void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        this.context.startActivity(intent);
    }

    /**
     * Looks for update.apk in the "AppUpdate" download dir and returns it only if its MD5 equals
     * updateInfo.md5 exactly; unlike the receiver, this comparison is case-sensitive.
     */
    final File getDownloadedApk() {
        File fileWithSameMd5 = new File(FileUtils.getDownloadDir(context, "AppUpdate"), "update.apk");

        if (fileWithSameMd5.exists() && fileWithSameMd5.isFile()) {
            String md5 = Md5Utils.computeMd5(fileWithSameMd5);
            if (updateInfo != null && TextUtils.equals(updateInfo.md5, md5)) {
                return fileWithSameMd5;
            }
        }

        return null;
    }

    /**
     * Returns true once the request is queued and false if any step throws, in which case no
     * receiver result will come.
     */
    boolean startDownload(final Context context, String downloadUrl) {
        boolean isPermission = false;
        try {
            // Deletes any earlier file at apkFile, the path the receiver later hashes and
            // installs.
            if (apkFile.exists()) {
                apkFile.delete();
            }

            // Registered for each download; DownloadCompleteReceiver unregisters it when that
            // download completes.
            App.getInstance().registerReceiver(downloadReceiver, downloadFilter);

            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
            request.setMimeType("application/vnd.android.package-archive");
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "update.apk");
            request.setTitle(ResourceUtils.getString(R.string.download_title));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // Storing the id marks the helper busy and lets the receiver pick out this download's
            // broadcast.
            downloadId = downloadManager.enqueue(request);

            isPermission = true;
        } catch (Exception e) {
            e.printStackTrace();
            isPermission = false;
        }

        return isPermission;
    }

    /**
     * Only dismisses the dialog; the reference stays, and since isShowing is then false, the next
     * showUpdateDialog builds a new one.
     */
    final void dismissUpdateDialog() {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }

    /**
     * true for a check the user asked for, which reports results and skips the daily limit; false
     * for a silent background check.
     */
    public void checkUpdate(boolean showToastMsg) {
        checkUpdate(new CheckUpdateCallback(this, showToastMsg));
    }

    /**
     * Sends the update check with another callback (the start's check, ApiCheckHelper).
     */
    public void checkUpdate(ResponseCallback callback) {
        // The body carries the device info, wrapped by RequestWrapper, and is posted to the
        // update-check path on port 9000.
        JSONObject reqInfo = new JSONObject();
        JsonUtils.put(reqInfo, "deviceInfo", AppUtils.getDeviceInfo(App.getInstance()));

        JSONObject postData = RequestWrapper.wrapRequest(reqInfo);
        HttpUtils.postJson(App.getInstance(), UrlHelper.buildPort9000AltUrl("/sf_common_api/app_update_check"),
                postData, callback, this);
    }

    /**
     * Handles the reply of an update check sent by another caller, as checkUpdate(false) would.
     */
    public void handleUpdateCheck(JSONObject response) {
        new CheckUpdateCallback(this, false).onSuccess(response);
    }

    /**
     * User checks and forced updates always show. Otherwise the dialog shows only when no stamp is
     * stored (0) or more than 24 hours (86,400,000 ms) have passed. With a stamp at 10:00
     * yesterday, 09:00 today is 23 h and gives false, while 11:00 is 25 h and gives true.
     */
    boolean shouldShowUpdate(UpdateInfo updateInfo, boolean showToastMsg) {
        if (showToastMsg || (updateInfo != null && updateInfo.checkCode == UpdateInfo.HAS_NEW_VERSION_MUST)) {
            return true;
        }

        boolean shouldShowDailyUpdate = true;

        long lastUpdateCheck = SpUtils.getLong(App.getInstance(), "sp_data_not_clear", "app_update_last_check", 0);
        if (lastUpdateCheck > 0) {
            long timeNow = System.currentTimeMillis();
            if (timeNow - lastUpdateCheck <= 24 * 60 * 60 * 1000) {
                shouldShowDailyUpdate = false;
            }
        }

        return shouldShowDailyUpdate;
    }

    /**
     * Accepts only results tagged with this instance's requestCode. A denial asks again through
     * the dialog, which can lead to the settings screen; a grant does nothing here, and the user
     * taps update again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionResult(PermissionCheckResult event) {
        if (event != null && event.mTag == requestCode
                && event.mPermissions != null && event.mResults != null) {

            boolean isPermissionOK = event.getResult(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (!isPermissionOK) {
                Activity activity = App.currentActivity;
                if (activity != null && !activity.isFinishing()) {
                    PermissionsHelper.requestPermissionsWithDialog(activity, requestCode, -1, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            activity.getString(R.string.permission_storage),
                            activity.getString(R.string.open_setting_for_permission_storage),
                            activity.getString(R.string.update_permission_button_cancel),
                            activity.getString(R.string.update_permission_button_ok),
                            activity.getString(R.string.update_permission_button_cancel),
                            activity.getString(R.string.button_open_setting));
                }
            }
        }
    }

    /**
     * -1 means no download is queued; any other value is the DownloadManager id of the running
     * one.
     */
    long downloadId = -1;
    private IntentFilter downloadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
    UpdateInfo updateInfo;
    BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);
    AlertDialog updateDialog;
    /**
     * Taken from this object's hash code, so it stays fixed for the instance.
     */
    int requestCode = UpdateHelper.this.hashCode();
    /**
     * Path of update.apk in the public Downloads dir, the same name the download request uses.
     */
    File apkFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

    {
        // Adds a separator only when one is missing: ".../Download" becomes
        // ".../Download/update.apk".
        if (apkFile.toString().endsWith("/")) {
            apkFile = new File(apkFile.toString() + "update.apk");
        } else {
            apkFile = new File(apkFile.toString() + "/update.apk");
        }

        // The guard avoids EventBus's exception on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
