/*
 * Gets images from the camera, the system picker or ImageSelectorActivity and hands the results to
 * a PhotoCallback. openCamera and openPicker store their request codes and options in fields. The
 * owning activity must then forward its results to onActivityResult, which matches the code
 * against those fields. If storage permission is missing, openPicker goes through
 * PermissionsHelper instead. The constructor registers the helper on the default EventBus, and
 * onPermissionResult resumes the pick when a PermissionCheckResult with this instance's tag
 * arrives. setCallback must be called before results return, and unregister drops the bus
 * subscription.
 */
package com.valnovan.android.fenjile.common.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.activity.ImageSelectorActivity;
import com.valnovan.android.fenjile.common.model.Image;
import com.valnovan.android.fenjile.common.model.PermissionCheckResult;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.ImageUtils;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.FileUtils;
import com.valnovan.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoHelper {

    /**
     * Both codes stay -1 until openCamera or openPicker sets them.
     */
    private int cameraRequestCode = -1;
    private int pickRequestCode = -1;
    /**
     * The file the camera app writes into. When convertPath is true it is replaced by the
     * compressed file after capture.
     */
    private File cameraFile;
    private PhotoCallback callback;
    /**
     * Options from the last openPicker call. They are read again when results arrive and when the
     * pick resumes after a permission grant.
     */
    private boolean multiSelect = false;
    private boolean withCrop = false;
    /**
     * When true, camera results and single-pick results pass through ImageUtils.compressImage
     * before being returned.
     */
    private boolean convertPath = true;
    /**
     * Tags this instance's permission requests. onPermissionResult ignores results whose tag
     * differs.
     */
    private int requestTag = hashCode();

    public PhotoHelper(boolean convertPath) {
        this.convertPath = convertPath;

        // The bus keeps this helper as a subscriber until unregister is called.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void openCamera(Activity activity, int requestCode) {
        this.cameraRequestCode = requestCode;
        // Every call uses the same cache file name, so a new capture overwrites the previous one.
        this.cameraFile = FileUtils.getCacheFile(App.getInstance(), "camera.png");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app is told where to save the image. onActivityResult then reads this file
        // and ignores the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Options and code are stored before the permission check, so onPermissionResult can resume
     * the same pick once access is granted.
     */
    public void openPicker(Activity activity, boolean multiSelect, boolean withCrop, int requestCode) {
        this.multiSelect = multiSelect;
        this.withCrop = withCrop;
        this.pickRequestCode = requestCode;

        // Without storage access no picker is launched here. The request carries this helper's tag
        // and -1, so no activity result is expected, and the pick continues in onPermissionResult.
        if (!PermissionsHelper.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (activity == null || activity.isFinishing()) {
                return;
            }

            Logger.debug("PhotoHelper", "No permission:android.permission.WRITE_EXTERNAL_STORAGE");

            String permissionRationale = activity.getString(R.string.permission_insert_picture);
            String permissionDenied = activity.getString(R.string.open_setting_for_permission_storage);
            String btnCancelRationale = activity.getString(R.string.btn_cancel);
            String btnOkRationale = activity.getString(R.string.permission_button_ok);
            String btnCancelSettings = activity.getString(R.string.btn_cancel);
            String btnOkSettings = activity.getString(R.string.button_open_setting);

            PermissionsHelper.requestPermissionsWithDialog(activity, requestTag, -1, "android.permission.WRITE_EXTERNAL_STORAGE",
                    permissionRationale, permissionDenied,
                    btnCancelRationale, btnOkRationale,
                    btnCancelSettings, btnOkSettings);

        } else {
            // Multi-select opens the in-app selector and passes withCrop to it. A single pick uses
            // ACTION_PICK, where withCrop has no effect.
            if (this.multiSelect) {
                openImageSelector(activity, withCrop, requestCode);
            } else {
                pickImage(activity, requestCode);
            }
        }
    }

    private void pickImage(Activity activity, int requestCode) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        // Limits the picker to images in external media. The chosen item comes back as the result
        // Intent's data Uri.
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(pickIntent, requestCode);
    }

    private void openImageSelector(Activity activity, boolean withCrop, int requestCode) {
        ImageSelectorActivity.start(activity, withCrop, requestCode);
    }

    /**
     * Returns true when the code belongs to this helper and the callback was invoked. Returns
     * false when no callback is set or the code matches neither stored code, so the activity can
     * handle the result itself.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (callback == null) {
            return false;
        }

        // The camera code is checked first, so if both codes were equal a pick result would be
        // treated as a capture.
        if (requestCode == cameraRequestCode) {
            if (resultCode == Activity.RESULT_OK) {

                // process camera path
                if (cameraFile != null && cameraFile.exists()) {
                    // The original file goes to AppUtils.scanMediaFile before compression replaces
                    // cameraFile.
                    AppUtils.scanMediaFile(activity, cameraFile);

                    if (convertPath) {
                        // compress, note the path will be changed
                        cameraFile = new File(ImageUtils.compressImage(activity, cameraFile.getAbsolutePath()));
                    }

                    // Uri.parse on a plain absolute path gives a Uri with no scheme whose path is
                    // the file path.
                    callback.onCaptureResult(Uri.parse(cameraFile.toString()));

                } else {
                    // RESULT_OK without a saved file reports a null Uri rather than a cancel.
                    callback.onCaptureResult((Uri) null);
                }

            } else {
                callback.onCaptureCancel();
            }

            return true;

        } else if (requestCode == pickRequestCode) {
            if (resultCode == Activity.RESULT_OK) {

                // A null Intent on success is reported as a null list, not as a cancel.
                if (data == null) {
                    callback.onPickResult((List<String>) null);

                } else {
                    // When a multi-select result carries no images, callers get an empty list, not
                    // null.
                    ArrayList<String> resList = new ArrayList<>();

                    if (multiSelect) {
                        // process multiselect path
                        ArrayList<Image> resultList = data.getExtras().getParcelableArrayList("select_result");
                        // The selector returns Image objects under "select_result". Only their
                        // paths are passed on, uncompressed even when convertPath is true.
                        if (!CollectionUtils.isEmpty(resultList)) {

                            for (Image image : resultList) {
                                resList.add(image.getPath());
                            }
                        }

                        callback.onPickResult(resList);

                    } else {
                        // process single select path
                        Uri dataUri = data.getData();
                        // The content Uri is resolved to a file path, so the list holds exactly
                        // one entry.
                        String path = FileUtils.getFilePathFromUri(activity, dataUri);

                        if (convertPath) {
                            // compress, note the path will be changed
                            resList.add(ImageUtils.compressImage(activity, path));
                        } else {
                            resList.add(path);
                        }

                        callback.onPickResult(resList);
                    }
                }

            } else {
                // Any result other than RESULT_OK, including RESULT_CANCELED, is reported as a
                // cancel.
                callback.onPickCancel();
            }

            return true;
        }

        return false;
    }

    /**
     * Must be set before results arrive. With no callback, onActivityResult handles nothing and
     * returns false.
     */
    public void setCallback(PhotoCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs on the main thread for every PermissionCheckResult on the default bus. Only results
     * with this helper's tag and non-null permission and result arrays are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionResult(PermissionCheckResult result) {
        if (result == null
                || result.mTag != requestTag
                || result.mPermissions == null
                || result.mResults == null) {

            return;
        }

        // The value is compared with PERMISSION_GRANTED, and anything else counts as denied.
        int index = result.getResult("android.permission.WRITE_EXTERNAL_STORAGE");
        boolean hasPermission = (index == PackageManager.PERMISSION_GRANTED);

        // Uses App.currentActivity rather than the activity passed to openPicker, so the picker
        // result goes to whichever activity that field holds.
        Activity activity = App.currentActivity;
        if (activity != null && !activity.isFinishing()) {
            // A denial runs the same dialog flow as openPicker, again under this helper's tag.
            if (!hasPermission) {
                String permissionRationale = activity.getString(R.string.permission_insert_picture);
                String permissionDenied = activity.getString(R.string.open_setting_for_permission_storage);
                String btnCancelRationale = activity.getString(R.string.btn_cancel);
                String btnOkRationale = activity.getString(R.string.permission_button_ok);
                String btnCancelSettings = activity.getString(R.string.btn_cancel);
                String btnOkSettings = activity.getString(R.string.button_open_setting);

                PermissionsHelper.requestPermissionsWithDialog(activity, requestTag, -1, "android.permission.WRITE_EXTERNAL_STORAGE",
                        permissionRationale, permissionDenied,
                        btnCancelRationale, btnOkRationale,
                        btnCancelSettings, btnOkSettings);

            } else {
                // Reuses the options and request code that openPicker saved.
                if (multiSelect) {
                    openImageSelector(activity, withCrop, pickRequestCode);
                } else {
                    pickImage(activity, pickRequestCode);
                }
            }
        }
    }

    /**
     * The isRegistered check turns repeat calls into no-ops.
     */
    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called from onActivityResult on the caller's thread. A capture gives one Uri or null; a pick
     * gives a list of paths or null.
     */
    public interface PhotoCallback {
        void onCaptureResult(Uri path);

        void onPickResult(List<String> pathList);

        void onPickCancel();

        void onCaptureCancel();
    }
}
