/*
 * Requests a user's profile by target id and flag from the user service; UserInfoCallback receives
 * the reply together with the id and context, so failures can be tied to the requested user.
 */
package com.valnovan.android.fenjile.user.api;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.view.UserInfoView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

/**
 * 用户信息API
 */

public class UserInfoApi extends BasePresenter<UserInfoView> {
    /**
     * Unlike the setter presenters here, this fetch shows no loading indicator.
     */
    public void fetchUserInfo(Context ctx, long tarUserId, int flag) {
        JSONObject body = new JSONObject();
        JsonUtils.put(body, "tarUserId", tarUserId);
        JsonUtils.put(body, "flag", flag);

        JSONObject data = RequestWrapper.wrapRequest(body);
        HttpUtils.postJson(ctx,
                UrlHelper.buildPort9000Url("/sf_user_api/fetch_user_info"), data,
                new UserInfoCallback(this, tarUserId, ctx), this);
    }
}
