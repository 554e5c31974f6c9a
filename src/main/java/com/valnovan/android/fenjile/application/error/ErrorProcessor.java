/*
 * Routes server errors: two codes get app-wide handling (a lost session and a login prompt), and
 * any other error is logged, toasted or shown in a dialog. Both logError and showError call
 * handleErrorCode first and do their own work only when it returns false, so codes 1006 and 1111
 * are never logged or displayed by them. The last login dialog is kept in a static field so that
 * repeated 1111 errors don't stack dialogs.
 */
package com.valnovan.android.fenjile.application.error;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.util.DialogHelper;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.user.activity.LoginRegisterActivity;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ToastUtils;

public class ErrorProcessor {

    /**
     * Last login dialog built for code 1111; while it is showing, further 1111 errors build no new
     * one.
     */
    public static Dialog errorDialog;


    /**
     * Logs msg under the "ErrorProcessor" tag, but only for codes that handleErrorCode does not
     * take.
     */
    public static void logError(Context context, int code, String show, String msg) {
        if (!handleErrorCode(context, code, show, msg)) {
            Logger.error("ErrorProcessor", msg);
        }
    }


    /**
     * show picks the display: "T" gives a toast (skipped for a null context or an empty msg), "D"
     * gives a message dialog, and "S" or any other value shows nothing.
     */
    public static void showError(Context context, int code, String show, String msg) {
        if (!handleErrorCode(context, code, show, msg)) {
            switch (show) {
                case "T":
                    if (context != null && !TextUtils.isEmpty(msg)) {
                        ToastUtils.show(context, msg);
                    }
                    break;
                case "D":
                    Activity activity = null;

                    // A dialog needs an Activity, so a non-Activity context such as the
                    // application falls back to App.currentActivity.
                    if (context != null && context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        activity = App.currentActivity;
                    }

                    DialogHelper.showMessageDialog(activity, msg);
                    break;
                case "S":
                default:
                    break;
            }
        }
    }

    /**
     * Returns true when the code was acted on here; for every other code it returns false so that
     * the caller goes on with its own handling.
     */
    public static boolean handleErrorCode(Context context, int code, String show, String msg) {
        boolean handled = true;

        switch (code) {
            // Session lost: clears the session id and the Guosen logged-in flag, toasts msg, then
            // opens the login page, but only if the context resolves to a live activity.
            case 1006:
                App.getInstance().setSessionId("");
                GuosenSessionManager.getInstance().setLoggedIn(false);
                if (context != null) {
                    ToastUtils.show(context, msg);
                }

                Activity activity = AppUtils.getActivity(context);
                if (activity != null && !activity.isFinishing()) {
                    LoginRegisterActivity.launchPage(activity, 0);
                }
                break;
            // Returns true even when no live activity is found and nothing is shown.
            case 1111:
                if (errorDialog == null || !errorDialog.isShowing()) {
                    activity = AppUtils.getActivity(context);
                    if (activity != null && !activity.isFinishing()) {
                        errorDialog = UserUtils.buildLoginDialog(activity);
                    }
                }
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

}
