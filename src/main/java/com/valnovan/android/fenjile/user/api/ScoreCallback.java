/*
 * Parses a points reply into a Score and hands it to the view of the PointOptionRequest that
 * started the call; parse failures and server errors go to that same view's onError.
 */
package com.valnovan.android.fenjile.user.api;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.user.model.Score;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class ScoreCallback extends ResponseCallback {
    final PointOptionRequest request;
    final Context context;

    ScoreCallback(PointOptionRequest request, Context context) {
        this.request = request;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject respObj) {
        if (this.request.view != null) {
            // The whole reply object is mapped to Score; a null result is treated as unreadable
            // data and reported with code -3, request id "T" and the localized parse-error text.
            Score score = JsonUtils.fromJson(respObj, Score.class);
            if (score != null) {
                this.request.view.onScoreLoaded(score);
            } else {
                this.request.view.onError(-3, "T", this.context.getString(R.string.error_parse_data));
            }
        }

    }

    @Override
    public void onError(int code, String requestId, String errorInfo) {
        if (this.request.view != null) {
            this.request.view.onError(code, requestId, errorInfo);
        }

    }
}
