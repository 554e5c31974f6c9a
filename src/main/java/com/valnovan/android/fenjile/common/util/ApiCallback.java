/*
 * Handles the response of an update-check request. A successful JSON response goes to
 * ApiCheckHelper.handleUpdateCheck, and a failure is passed with its type, code and message to
 * ErrorProcessor.logError, using the stored context.
 */
package com.valnovan.android.fenjile.common.util;

import android.content.Context;

import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

final class ApiCallback extends ResponseCallback {
    final Context context;

    ApiCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject response) {
        ApiCheckHelper.handleUpdateCheck(response);
    }

    @Override
    public void onError(int errorType, String errorCode, String errorMessage) {
        ErrorProcessor.logError(context, errorType, errorCode, errorMessage);
    }
}
