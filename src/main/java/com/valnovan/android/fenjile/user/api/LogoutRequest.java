/*
 * Posts a logout request with a wrapped JSON body and shows a loading indicator first;
 * LogoutCallback hides it and reports the outcome to the view.
 */
package com.valnovan.android.fenjile.user.api;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.view.LogoutView;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class LogoutRequest extends BasePresenter<LogoutView> {

  public void logout(final Context context) {
    if (view != null) {
      view.showLoading(true);
    }
    // The body starts empty, so any fields sent come only from RequestWrapper.wrapRequest.
    JSONObject params = new JSONObject();
    params = RequestWrapper.wrapRequest(params);
    HttpUtils.postJson(context, UrlHelper.buildPort9000Url("/sf_user_api/user_logout"), params, new LogoutCallback(this), this);
  }
}
