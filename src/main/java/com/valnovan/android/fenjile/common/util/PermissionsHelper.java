/*
 * Static helpers for runtime permissions. Requests are not made here directly: requestPermissions
 * starts PermissionsActivity with the tag and permission names as extras, and can ask for an
 * activity result. requestPermissionsWithDialog chooses between a direct request and a dialog. It
 * bases that choice on a process-wide set of ignored permissions and on ActivityCompat's rationale
 * flag. The set changes only through addIgnoredPermissions and removeIgnoredPermissions, and the
 * grant checks go through ContextCompat.
 */
package com.valnovan.android.fenjile.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.valnovan.android.fenjile.common.activity.PermissionsActivity;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.utils.Logger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PermissionsHelper {

    /**
     * The field is static, so one set serves every caller for the life of the process.
     */
    private static Set<String> ignoredPermissions = new HashSet<>();

    /**
     * requestTag is copied into the "tag" extra so the receiver of the outcome can tell requests
     * apart. A positive activityForResult asks for a result under that code.
     */
    public static void requestPermissions(Context context, int requestTag, int activityForResult, String... permissions) {

        Intent intent = new Intent(context, PermissionsActivity.class);
        intent.putExtra("tag", requestTag);
        intent.putExtra("permissions", permissions);

        // Zero or a negative code starts the activity without expecting a result; PhotoHelper
        // passes -1.
        if (activityForResult > 0) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, activityForResult, null);

            } else {
                // A result code needs an Activity. For any other Context the code is dropped, and
                // the activity starts plainly after this warning.
                Logger.warn("PermissionsChecker", "requestCode > 0 but context is not a activity");
                context.startActivity(intent);
            }

        } else {
            context.startActivity(intent);
        }
    }

    public static void requestPermissionsWithDialog(Activity activity,
                                                    int requestTag,
                                                    int activityForResult,
                                                    String targetPermission,
                                                    String permissionRationale,
                                                    String permissionDenied,
                                                    String btnCancelRationale,
                                                    String btnOkRationale,
                                                    String btnCancelSettings,
                                                    String btnOkSettings) {

        // Nothing is requested or shown for a null or finishing activity, or for an empty
        // permission name.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(targetPermission)) {
            Logger.warn("PermissionsChecker", "Parameter invalid");
            return;
        }

        boolean shouldShowRationale = shouldShowRationale(activity, targetPermission);
        boolean isIgnored = isIgnoredPermission(targetPermission);
        // A permission never added through addIgnoredPermissions goes straight to
        // PermissionsActivity, and the rationale flag read above is not used.
        if (!isIgnored) {
            requestPermissions(activity, requestTag, activityForResult, targetPermission);
            return;
        }

        // permissions in the ignored set get a dialog instead of a direct request
        if (shouldShowRationale) {
            // When ActivityCompat says a rationale should be shown, the positive button retries
            // the request through PermissionRetryListener. The negative button gets no listener.
            DialogBuilder builder = new DialogBuilder(activity);
            builder.setMessage(permissionRationale)
                    .setNegativeButton(btnCancelRationale, null)
                    .setPositiveButton(btnOkRationale, new PermissionRetryListener(activity, requestTag, activityForResult, targetPermission))
                    .show();

        } else {
            // Otherwise the dialog offers the app settings through OpenSettingsListener instead of
            // requesting again. This includes a first request, where the rationale flag is false.
            DialogBuilder builder = new DialogBuilder(activity);
            builder.setMessage(permissionDenied)
                    .setNegativeButton(btnCancelSettings, null)
                    .setPositiveButton(btnOkSettings, new OpenSettingsListener(activity))
                    .show();
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        // Returns true only when ContextCompat reports PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context or a null array counts as granted. So does an empty array, because the
        // loop never runs.
        if (context == null || permissions == null) {
            return true;
        }

        // Stops at the first permission that is not granted.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static boolean isIgnoredPermission(String permission) {
        // A null or empty name is never ignored, even if it was added to the set.
        return !TextUtils.isEmpty(permission) && ignoredPermissions.contains(permission);
    }

    public static void addIgnoredPermissions(final String... permissions) {
        if (permissions == null) {
            return;
        }

        // Duplicates collapse in the set. A null array is skipped, but null elements inside an
        // array are added.
        ignoredPermissions.addAll(Arrays.asList(permissions));
    }

    public static void removeIgnoredPermissions(final String... permissions) {
        if (permissions == null) {
            return;
        }

        // Names that are not in the set are skipped without error.
        ignoredPermissions.removeAll(Arrays.asList(permissions));
    }
}
