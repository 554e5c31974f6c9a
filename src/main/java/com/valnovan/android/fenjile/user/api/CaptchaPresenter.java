/*
 * Sends a captcha request for an 11-character phone number and, through CaptchaCallback, runs a
 * resend countdown with CaptchaCountDown. The presenter holds at most one timer: starting a new
 * countdown cancels the old one, and detachView cancels it too, so no ticks reach a detached view.
 * CaptchaCallback fills in eventId from the server reply.
 */
package com.valnovan.android.fenjile.user.api;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.view.CaptchaView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.ToastUtils;

import org.json.JSONObject;

public class CaptchaPresenter extends BasePresenter<CaptchaView> {

    /**
     * Null whenever no countdown is running.
     */
    private CountDownTimer timer = null;
    /**
     * Written by CaptchaCallback; 0 (the Java default) until a reply arrives.
     */
    long eventId;

    /**
     * Package-level bridge that lets CaptchaCallback start the private countdown; time is in
     * seconds.
     */
    static void accessStartCountdown(CaptchaPresenter presenter, long time) {
        presenter.startCountdown(time);
    }

    public void sendCaptcha(Context context, String phoneNum, int type) {
        // Only the length is checked: any 11 characters pass, while a 10-digit number shows the
        // wrong-phone toast and sends no request.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
            ToastUtils.show(context, ResourceUtils.getString(R.string.wrong_phone));
            return;
        }

        if (view != null) {
            view.showLoading(true);
        }
        JSONObject paramsJson = new JSONObject();
        JsonUtils.put(paramsJson, "nameType", 0);
        JsonUtils.put(paramsJson, "name", phoneNum);
        JsonUtils.put(paramsJson, "busType", type);

        JSONObject requestJson = RequestWrapper.wrapRequest(paramsJson);
        HttpUtils.postJson(context, UrlHelper.buildPort9000Url("/sf_user_api/fetch_captcha"), requestJson, new CaptchaCallback(this), this);
    }

    /**
     * With no view, no countdown starts. For example, time 60 gives a 60000 ms timer that ticks
     * every 1000 ms.
     */
    private void startCountdown(long time) {
        if (view != null) {
            // Cancelling first stops a second send from running two timers that would both drive
            // the view.
            cancelCountdown();
            timer = new CaptchaCountDown(this, time * 1000, 1000);
            view.onCountDownStart();
            timer.start();
        }
    }

    private void cancelCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Runs after the base detach; the timer callbacks also check the view for null.
        cancelCountdown();
    }
}
