/*
 * Submits the user's gender to the user service and lets GenderCallback notify the view when the
 * reply arrives.
 */
package com.valnovan.android.fenjile.user.api;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.view.GenderView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class GenderApi extends BasePresenter<GenderView> {
    public void setUserGender(Context ctx, boolean newGender) {
        JSONObject body = new JSONObject();
        // The boolean is sent as a number: true becomes 1 and false becomes 0, so
        // setUserGender(ctx, true) puts "newGender": 1 in the body.
        JsonUtils.put(body, "newGender", newGender ? 1 : 0);

        JSONObject data = RequestWrapper.wrapRequest(body);
        if (view != null) {
            view.showLoading(true);
        }

        HttpUtils.postJson(ctx,
                UrlHelper.buildPort9000Url("/sf_user_api/set_user_gender"), data,
                new GenderCallback(this), this);
    }
}
