/*
 * Fetches the weapon list from the port 9000 tool API and passes the reply to WeaponListCallback
 * for the view set on this presenter.
 */
package com.valnovan.android.fenjile.weapon.api;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class WeaponListService extends BasePresenter<com.valnovan.android.fenjile.weapon.callback.WeaponListCallback> {

    /**
     * 请求权杖清单
     */
    public void requestWeaponList(Context context) {
        // The list request takes no parameters, so only the wrapper's fields are sent.
        JSONObject argument = new JSONObject();

        argument = RequestWrapper.wrapRequest(argument);
        // The request is not stored, so calls are not cancelled and each reply reaches the view.
        HttpUtils.postJson(context,
                UrlHelper.buildPort9000Url("/tool_api/fetch_weapons_list"),
                argument,
                new WeaponListCallback(this, context),
                this);
    }

}
