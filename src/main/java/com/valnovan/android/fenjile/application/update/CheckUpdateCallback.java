/*
 * Handles the reply to the update check: it parses the "updateInfo" JSON into UpdateInfo and, for
 * any new-version code, shows the update dialog unless a download is already queued or the daily
 * limit holds. showToast marks a check the user asked for. Only then are "already latest",
 * "downloading", parse and network errors reported, and only then does shouldShowUpdate skip its
 * once-a-day limit. Background checks stay silent.
 */
package com.valnovan.android.fenjile.application.update;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.ToastUtils;

import org.json.JSONObject;

class CheckUpdateCallback extends ResponseCallback {

    final UpdateHelper helper;
    final boolean showToast;

    CheckUpdateCallback(UpdateHelper helper, boolean showToast) {
        this.helper = helper;
        this.showToast = showToast;
    }

    @Override
    public void onSuccess(JSONObject jsonObj) {
        if (jsonObj == null) {
            if (showToast) {
                ErrorProcessor.showError(App.getInstance(), -3,
                        "T", ResourceUtils.getString(R.string.error_parse_data));
            }
        } else {
            // optString gives "" when the key is missing; if the result parses to null, the reply
            // is dropped without any message.
            final UpdateInfo updateInfo = JsonUtils.fromJson(jsonObj.optString("updateInfo"), UpdateInfo.class);
            if (updateInfo != null) {
                // Codes 1, 2 and 3 share one path; an unknown code does nothing.
                switch (updateInfo.checkCode) {
                    case UpdateInfo.NO_NEW_VERSION:
                        if (showToast) {
                            ToastUtils.show(App.getInstance(), R.string.about_is_already_last_version);
                        }
                        break;
                    case UpdateInfo.HAS_NEW_VERSION_UNNECESSARY:
                    case UpdateInfo.HAS_NEW_VERSION_SUGGEST:
                    case UpdateInfo.HAS_NEW_VERSION_MUST:
                        // downloadId stays -1 while no download is queued; otherwise the running
                        // download is reported and no second one is offered.
                        if (helper.downloadId != -1) {
                            if (showToast) {
                                ToastUtils.show(helper.context, R.string.downloading_app);
                            }
                        } else if (helper.downloadId == -1) {
                            if (helper.shouldShowUpdate(updateInfo, showToast)) {
                                // Uses App.currentActivity; showUpdateDialog retries later by
                                // itself if that is null or the splash screen.
                                helper.showUpdateDialog(App.currentActivity, updateInfo);
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onError(int errcode, String show, String msg) {
        // Background checks drop errors entirely, including the session codes ErrorProcessor would
        // act on.
        if (showToast) {
            ErrorProcessor.showError(App.getInstance(), errcode, show, msg);
        }
    }
}
