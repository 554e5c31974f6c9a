/*
 * Creates accounts through the user service in two ways: register sends an encrypted password, one
 * credential entry, a nickname and an optional gender and icon, while guestRegister sends only
 * device info. Both show the loading indicator, wrap the body with RequestWrapper and post it.
 * Replies go to RegisterLoginCallback or GuestLoginCallback, each built with this presenter.
 */
package com.valnovan.android.fenjile.user.api;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.view.RegisterView;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.security.SecurityUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 注册api
 */

public class RegisterApi extends BasePresenter<RegisterView> {
    /**
     * Tag set through setDialogKey; unlike the one in LoginApi it has no initial value, so it
     * stays null until set.
     */
    String dialogKey;

    /**
     * 注册
     *
     * @param context
     * @param certCode 账号
     * @param pwd      密码
     * @param nickName 昵称
     * @param userIcon 用户头像
     * @param busSrc   业务来源
     * @param eventId  事件id
     */
    public void register(Context context, String certCode, String pwd,
                         String nickName, String userIcon, String busSrc, long eventId) {
        // Fills in credential type 0 and gender -1, so this form never sends a gender field.
        register(context, 0, certCode, pwd,
                nickName, -1, userIcon, busSrc, eventId);
    }

    /**
     * 注册
     *
     * @param context
     * @param certification 认证类型
     * @param certCode      账号
     * @param pwd           密码
     * @param nickName      昵称
     * @param gender        性别，-1 表示不提交
     * @param userIcon      用户头像
     * @param busSrc        业务来源，为空时使用默认值
     * @param eventId       事件id
     */
    public void register(Context context, int certification, String certCode,
                         String pwd, String nickName, int gender, String userIcon,
                         String busSrc, long eventId) {

        if (view != null) {
            view.showLoading(true);
        }

        // 加密
        Map encryptModel = SecurityUtils.getInstance().encryptSimple(pwd, true);

        // 封装头体信息
        JSONObject body = new JSONObject();
        // The credential goes into its own object inside a one-element "cert" array, not as flat
        // fields as in the login body.
        JSONObject certObject = new JSONObject();
        JsonUtils.put(certObject, "certType", certification);
        JsonUtils.put(certObject, "certCode", certCode);

        JSONArray array = new JSONArray();
        array.put(certObject);// 只有一个身份认证
        JsonUtils.put(body, "cert", array);// 身份认证列表
        JsonUtils.put(body, "nickname", nickName);

        // -1 marks "leave gender out"; any other int, including 0, is sent as is.
        if (gender != -1) {
            JsonUtils.put(body, "gender", gender);
        }
        // TextUtils.isEmpty treats null and "" alike, so both leave "userIcon" out of the body.
        if (!TextUtils.isEmpty(userIcon)) {
            JsonUtils.put(body, "userIcon", userIcon);// 头像
        }

        // A null or empty source falls back to the fixed "SF_ANDROID_APP" value; for example,
        // passing busSrc "" sends busSrc "SF_ANDROID_APP".
        JsonUtils.put(body, "busSrc",
                TextUtils.isEmpty(busSrc) ? "SF_ANDROID_APP" : busSrc);
        JsonUtils.put(body, "eventId", eventId);
        JsonUtils.put(body, "key", encryptModel.get("key"));
        JsonUtils.put(body, "pwd", encryptModel.get("encryptStr"));
        JsonUtils.put(body, "deviceInfo", AppUtils.getDeviceInfo(App.getInstance()));

        JSONObject data = RequestWrapper.wrapRequest(body);

        HttpUtils.postJson(context,
                UrlHelper.buildPort9000Url("/sf_user_api/user_register"),
                data, new RegisterLoginCallback(this), this);
    }

    public void guestRegister(Context context) {
        if (view != null) {
            view.showLoading(true);
        }
        // 封装头体信息
        JSONObject body = new JSONObject();
        // Device info here comes from the passed context, whereas register reads it from the App
        // instance.
        JsonUtils.put(body, "deviceInfo", AppUtils.getDeviceInfo(context));

        JSONObject data = RequestWrapper.wrapRequest(body);

        HttpUtils.postJson(context,
                UrlHelper.buildPort9000Url("/sf_user_api/guest_register"),
                data, new GuestLoginCallback(this), this);
    }


    public void setDialogKey(String key) {
        dialogKey = key;
    }

}
