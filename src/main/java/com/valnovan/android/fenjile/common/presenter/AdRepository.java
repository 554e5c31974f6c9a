/*
 * Requests the ad link for one position code. The code goes into a single-element posCodes array,
 * the body passes through RequestWrapper, and AdCallback receives the reply.
 */
package com.valnovan.android.fenjile.common.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.view.AdView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdRepository extends BasePresenter<AdView> {
    public void loadAd(Context context,int posCode){
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        // Example: posCode 7 gives a posCodes array holding just 7.
        array.put(posCode);
        JsonUtils.put(jsonObject,"posCodes",array);
        JSONObject reqObject = RequestWrapper.wrapRequest(jsonObject);
        // Unlike the asset and search requests, this call also passes the presenter itself to
        // postJson.
        HttpUtils.postJson(context, UrlHelper.buildPort9000AltUrl("/sf_common_api/find_ad_link"), reqObject, new AdCallback(this),this);
    }
}
