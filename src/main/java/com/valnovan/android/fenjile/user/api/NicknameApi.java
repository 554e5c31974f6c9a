/*
 * Submits a new nickname to the user service; the body is wrapped before the loading indicator
 * shows, and NicknameCallback hides it again and tells the view whether the save worked.
 */
package com.valnovan.android.fenjile.user.api;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.view.NicknameView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class NicknameApi extends BasePresenter<NicknameView> {
    public void setNickname(Context ctx, String nickname) {
        JSONObject body = new JSONObject();
        // The nickname is sent as given, with no length or empty check in this method.
        JsonUtils.put(body, "nickname", nickname);

        JSONObject data = RequestWrapper.wrapRequest(body);

        if (view != null) {
            view.showLoading(true);
        }

        HttpUtils.postJson(ctx,
                UrlHelper.buildPort9000Url("/sf_user_api/set_nick_name"),
                data, new NicknameCallback(this), this);
    }
}
