/*
 * Logs a user in by credential type and code plus password. The password is encrypted through
 * SecurityUtils before anything is sent. The resulting key and cipher text travel in the wrapped
 * body with the channel and device info. LoginCallback then stores the session and posts any
 * dialog tagged with dialogKey.
 */
package com.valnovan.android.fenjile.user.api;

import android.content.Context;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.view.LoginView;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.channel.ChannelHelper;
import com.valnovan.android.fenjile.utils.security.SecurityUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import java.util.Map;

import org.json.JSONObject;

/**
 * 登陆接口
 */
public class LoginApi extends BasePresenter<LoginView> {
    /**
     * Tag copied into any DialogEvent that LoginCallback posts for this presenter; it is read when
     * the reply arrives and stays empty unless setDialogKey has been called.
     */
    String dialogKey = "";

    public void setDialogKey(String key) {
        this.dialogKey = key;
    }

    /**
     * Shorthand for a login with credential type 0, with the phone number passed as the credential
     * code.
     */
    public void login(Context ctx, String phoneNum, String pwd) {
        login(ctx, 0, phoneNum, pwd);
    }

    public void login(Context context, int certification, String certCode,
                      String pwd) {

        if (view != null) {
            view.showLoading(true);
        }

        // 加密
        Map encryptModel = SecurityUtils.getInstance().encryptSimple(pwd, true);

        // 封装头体信息
        JSONObject body = new JSONObject();
        JsonUtils.put(body, "certType", certification);
        JsonUtils.put(body, "certCode", certCode);
        JsonUtils.put(body, "key", encryptModel.get("key"));
        JsonUtils.put(body, "channel", ChannelHelper.getChannel(App.getInstance()));
        JsonUtils.put(body, "pwd", encryptModel.get("encryptStr"));
        JsonUtils.put(body, "deviceInfo", AppUtils.getDeviceInfo(App.getInstance()));

        JSONObject data = RequestWrapper.wrapRequest(body);
        HttpUtils.postJson(context,
                UrlHelper.buildPort9000Url("/sf_user_api/user_login"), data,
                new LoginCallback(this), this);

    }
}
