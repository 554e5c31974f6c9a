/*
 * Response callback for a login request that reports progress and failures to an optional
 * ProgressView. A successful reply only triggers showLoading on the view. Errors are logged before
 * they are shown.
 */
package com.valnovan.android.fenjile.guosen.order;

import android.content.Context;

import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.guosen.view.ProgressView;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class LoginCallback extends ResponseCallback {
	
	final GuosenSessionManager owner;
	final ProgressView listener;
	final Context context;

	LoginCallback(GuosenSessionManager owner, ProgressView listener, Context context) {
		this.owner = owner;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onSuccess(final JSONObject object) {
		if (listener != null) {
			listener.showLoading();
		}
	}

	@Override
	public void onError(final int errorCode, final String errorType, final String errorMsg) {
		// Errors are logged with the context even when no view is attached, so a login failure is
		// still recorded after the screen has gone.
		ErrorProcessor.logError(context, errorCode, errorType, errorMsg);
		if (listener != null) {
			listener.showError(errorCode, errorType, errorMsg);
		}
	}
}
