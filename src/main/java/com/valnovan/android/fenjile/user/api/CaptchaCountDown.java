/*
 * An Android CountDownTimer that forwards each tick and the finish to the captcha presenter's
 * view. CaptchaPresenter creates one per countdown and cancels it on detach.
 */
package com.valnovan.android.fenjile.user.api;

import android.os.CountDownTimer;

class CaptchaCountDown extends CountDownTimer {

    final CaptchaPresenter presenter;

    CaptchaCountDown(CaptchaPresenter presenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The view is checked again on every tick because it may be detached while the timer runs.
        if (presenter.view != null) {
            presenter.view.onCountDownTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (presenter.view != null) {
            presenter.view.onCountDownFinish();
        }
    }
}
