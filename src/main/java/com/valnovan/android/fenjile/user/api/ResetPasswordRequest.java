/*
 * Resets a password using a phone number and a captcha. SecurityUtils encrypts the new password,
 * which is sent with its key and the event id in a wrapped JSON body. The answer goes to
 * ResetPasswordCallback.
 */
package com.valnovan.android.fenjile.user.api;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.view.ResetPasswordView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.security.SecurityUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import java.util.Map;

import org.json.JSONObject;

public class ResetPasswordRequest extends BasePresenter<ResetPasswordView> {

  public void resetPassword(Context context, String phone, String captcha, long eventId, String password) {
    if (view != null) {
      view.showLoading(true);
    }
    // encryptSimple returns a map whose key and encryptStr entries become the key and pwd fields.
    // The password string itself is never put into params directly.
    Map<String, String> pwdMap = SecurityUtils.getInstance().encryptSimple(password, true);
    JSONObject params = new JSONObject();
    JsonUtils.put(params, "phoneNum", phone);
    JsonUtils.put(params, "captcha", captcha);
    JsonUtils.put(params, "key", pwdMap.get("key"));
    JsonUtils.put(params, "pwd", pwdMap.get("encryptStr"));
    JsonUtils.put(params, "eventId", eventId);
    // The body is wrapped only after every field is set, so the wrapper sees the complete set of
    // parameters.
    params = RequestWrapper.wrapRequest(params);
    HttpUtils.postJson(context, UrlHelper.buildPort9000Url("/sf_user_api/user_back_pwd"), params, new ResetPasswordCallback(this), this);
  }
}
