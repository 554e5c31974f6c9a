/*
 * Sets the user's avatar by posting an icon code to the user service; the loading indicator shows
 * first, and UserIconCallback later gives the view big and small icon values.
 */
package com.valnovan.android.fenjile.user.api;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.view.UserIconView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class UserIconApi extends BasePresenter<UserIconView> {

    public void setUserIcon(Context ctx, String iconCode) {
        if (view != null) {
            view.showLoading(true);
        }

        JSONObject body = new JSONObject();
        JsonUtils.put(body, "userIcon", iconCode);

        JSONObject data = RequestWrapper.wrapRequest(body);
        HttpUtils.postJson(ctx,
                UrlHelper.buildPort9000Url("/sf_user_api/set_user_icon"), data,
                new UserIconCallback(this, iconCode), this);
    }
}
