/*
 * Sends a weapon exchange for a code and a count to the port 9000 tool API. It shows the view's
 * loading state before posting and leaves the reply to ActionRequestCallback.
 */
package com.valnovan.android.fenjile.weapon.api;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.fenjile.weapon.callback.WeaponActionCallback;

import org.json.JSONObject;

public class WeaponExchangeService extends BasePresenter<WeaponActionCallback> {

    /**
     * 请求权杖兑换
     */
    public void exchangeWeapon(Context context, int code, int quantity) {
        // The quantity goes out under the key "count"; for example, code 1002 and quantity 3 give
        // {"code":1002,"count":3} before wrapping.
        JSONObject argument = new JSONObject();
        JsonUtils.put(argument, "code", code);
        JsonUtils.put(argument, "count", quantity);

        argument = RequestWrapper.wrapRequest(argument);
        // Loading is shown only when a view is set, and this method has no matching hide.
        if (view != null) {
            view.showLoading(true);
        }

        // The request is not stored, so repeated taps post separate exchanges with no
        // cancellation.
        HttpUtils.postJson(context,
                UrlHelper.buildPort9000Url("/tool_api/weapons_exchange"),
                argument,
                new ActionRequestCallback(this),
                this);
    }

}
