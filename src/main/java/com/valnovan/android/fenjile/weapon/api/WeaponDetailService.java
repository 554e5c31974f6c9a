/*
 * Requests one weapon's detail from the port 9000 tool API by its code and hands the reply to
 * WeaponDetailCallback.
 */
package com.valnovan.android.fenjile.weapon.api;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class WeaponDetailService extends BasePresenter<com.valnovan.android.fenjile.weapon.callback.WeaponDetailCallback> {

    /**
     * 请求权杖详情
     */
    public void requestWeaponDetail(Context context, int code) {
        // The body carries only the code; for example, code 1001 sends {"code":1001} before
        // wrapping.
        JSONObject argument = new JSONObject();
        JsonUtils.put(argument, "code", code);

        argument = RequestWrapper.wrapRequest(argument);
        // The request is not stored, so overlapping calls are not cancelled and each reply reaches
        // the view.
        HttpUtils.postJson(context,
                UrlHelper.buildPort9000Url("/tool_api/fetch_weapons_detail"),
                argument,
                new WeaponDetailCallback(this, context),
                this);
    }

}
