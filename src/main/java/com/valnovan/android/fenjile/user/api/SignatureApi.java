/*
 * Submits a new personal signature to the user service; the wrapped body is posted after the
 * loading indicator shows, and SignatureCallback ends the loading state and reports success or the
 * server error to the view.
 */
package com.valnovan.android.fenjile.user.api;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.view.SignatureView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class SignatureApi extends BasePresenter<SignatureView> {

    public void setUserSignature(Context ctx, String newSignature) {
        JSONObject body = new JSONObject();
        // The text is sent as given under "newSignature", with no trimming or length check in this
        // method.
        JsonUtils.put(body, "newSignature", newSignature);

        JSONObject data = RequestWrapper.wrapRequest(body);
        if (view != null) {
            view.showLoading(true);
        }

        HttpUtils.postJson(ctx,
                UrlHelper.buildPort9000Url("/sf_user_api/set_user_signature"),
                data, new SignatureCallback(this), this);
    }
}
