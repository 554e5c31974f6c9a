/*
 * Validates a registration captcha. It posts the phone number, the captcha, the given event id and
 * the device info, and passes the reply to RegisterCallback. source, set through setSource, is
 * what RegisterCallback attaches to any DialogEvent it posts.
 */
package com.valnovan.android.fenjile.user.api;

import android.content.Context;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.view.RegisterView;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

/**
 * 注册逻辑处理
 */
public class RegisterPresenter extends BasePresenter<RegisterView> {

    /**
     * Null until setSource is called; read by RegisterCallback.
     */
    String source;

    /**
     * RegisterCallback hides the loading indicator shown here on both success and error.
     */
    public void validateRegisterCaptcha(Context context, String phoneNum, String captcha, long eventId) {
        if (view != null) {
            view.showLoading(true);
        }
        JSONObject paramsJson = new JSONObject();
        JsonUtils.put(paramsJson, "phoneNum", phoneNum);
        JsonUtils.put(paramsJson, "captcha", captcha);
        JsonUtils.put(paramsJson, "eventId", eventId);
        // Device info is taken from the application instance, not from the passed context.
        JsonUtils.put(paramsJson, "deviceInfo", AppUtils.getDeviceInfo(App.getInstance()));

        JSONObject requestJson = RequestWrapper.wrapRequest(paramsJson);
        HttpUtils.postJson(context, UrlHelper.buildPort9000Url("/sf_user_api/valid_captcha_register"), requestJson, new RegisterCallback(this), this);
    }

    public void setSource(String source) {
        this.source = source;
    }
}
