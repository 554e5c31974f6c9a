/*
 * Callbacks for sending a captcha: the send result, as an event id or an error with code, title
 * and message, then the start, each tick and the end of the resend countdown.
 */
package com.valnovan.android.fenjile.user.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;

/**
 * Sending an SMS captcha and the resend countdown (CaptchaPresenter).
 */
public interface CaptchaView extends MvpView, LoadingView {
    void onCaptchaSent(long eventId);

    void onCaptchaFailed(int code, String title, String message);

    void onCountDownStart();

    void onCountDownTick(long millisUntilFinished);

    void onCountDownFinish();
}
