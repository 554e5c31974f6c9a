/*
 * Handles the captcha request reply for CaptchaPresenter. On success it stores the event id on the
 * presenter, tells the view and starts a 60-second countdown; on error it forwards the error.
 * Nothing happens once the view is detached.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.ResourceUtils;

import org.json.JSONObject;

class CaptchaCallback extends ResponseCallback {

    final CaptchaPresenter presenter;

    CaptchaCallback(CaptchaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            // A null body is reported as a parse failure with code -3 and type "D" instead of a
            // success.
            if (data == null) {
                presenter.view.onCaptchaFailed(-3, "D", ResourceUtils.getString(R.string.error_parse_data));
            } else {
                // optLong yields 0 when eventId is absent, and that 0 is still stored and sent to
                // the view.
                presenter.eventId = data.optLong("eventId");
                presenter.view.onCaptchaSent(presenter.eventId);
                // The value is in seconds; startCountdown turns 60 into 60000 ms.
                CaptchaPresenter.accessStartCountdown(presenter, 60L);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorType, String message) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.onCaptchaFailed(errorCode, errorType, message);
        }
    }
}
