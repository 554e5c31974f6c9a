/*
 * Fetches one post's detail by viewpoint id. The view shows loading, the request goes to the posts
 * service, and PostDetailCallback fills detail and updates the view.
 */
package com.valnovan.android.fenjile.community.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.community.view.PostDetailView;
import com.valnovan.android.fenjile.community.model.PostDetail;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class PostDetailPresenter extends BasePresenter<PostDetailView>{

    /**
     * Written by PostDetailCallback. It is null before any load and after a failed parse.
     */
    public PostDetail detail;

    public void loadPostDetail(Context context, long viewpointId){

        JSONObject param = new JSONObject();
        JsonUtils.put(param, "viewpointId",viewpointId);

        JSONObject requestParams = RequestWrapper.wrapRequest(param);

        // Loading is shown only when a view is attached; the callback hides it on both success and
        // error.
        if(view != null) {
            view.showLoading(false);
        }

        HttpUtils.postJson(context,
                UrlHelper.buildPort9005Url("/posts_api/fetch_posts_detail_for_app"),
                requestParams,new PostDetailCallback(this),this);
    }
}
