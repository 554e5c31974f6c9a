/*
 * Requests follow recommendations from the follow endpoint, whose url is built with
 * buildPort9000Url rather than the posts helper. A single type field selects the kind, and
 * RecommendationCallback delivers the outcome to the attached RecommendView.
 */
package com.valnovan.android.fenjile.community.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.community.view.RecommendView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class RecommendationPresenter extends BasePresenter<RecommendView>{

    public void loadInitialRecommendations(Context activity){
        fetchRecommendations(activity,"I");
    }

    public void loadLatestRecommendations(Context activity){
        fetchRecommendations(activity,"L");
    }

    public void fetchRecommendations(Context activity, String type){

        JSONObject requestParams = new JSONObject();
        JsonUtils.put(requestParams, "type",type);

        requestParams = RequestWrapper.wrapRequest(requestParams);

        HttpUtils.postJson(activity,
                UrlHelper.buildPort9000Url("/follow_api/follow_recommend"),
                requestParams,
                new RecommendationCallback(this),
                this);
    }
}
