/*
 * Requests a user's follow list from the follow service in two modes: a full fetch that always
 * sends version 0, and an update fetch that sends the stored updateVersion. Each mode hands the
 * reply to its own callback, RefreshCallback or LoadMoreCallback. parseFollowList turns the
 * reply's "data" string into FollowInfo objects, using the type object from FollowListType.
 */
package com.valnovan.android.fenjile.user.api;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.model.FollowInfo;
import com.valnovan.android.fenjile.user.view.FollowListView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 关注列表
 */
public class FollowListApi extends BasePresenter<FollowListView> {
    List<FollowInfo> followList = new ArrayList<>();
    /**
     * Version sent by fetchFollowListUpdate; while it is still 0, an update request carries the
     * same body as a full fetch for the same user.
     */
    long updateVersion = 0;

    /**
     * Static bridge to the private parseFollowList, for callers in this package that hold a
     * presenter instance.
     */
    static List<FollowInfo> accessParseFollowList(FollowListApi presenter, JSONObject respObj) {
        return presenter.parseFollowList(respObj);
    }

    public void fetchFollowList(Context context, long tarUserId) {
        JSONObject body = new JSONObject();
        JsonUtils.put(body, "tarUserId", tarUserId);
        JsonUtils.put(body, "type", "A");
        JsonUtils.put(body, "updVersion", 0L);

        JSONObject data = RequestWrapper.wrapRequest(body);
        HttpUtils.postJson(context,
                UrlHelper.buildPort9000Url("/follow_api/fetch_follow_list"), data,
                new RefreshCallback(this), this);
    }

    public void fetchFollowListUpdate(Context context, long tarUserId) {
        JSONObject body = new JSONObject();
        JsonUtils.put(body, "tarUserId", tarUserId);
        JsonUtils.put(body, "type", "A");
        JsonUtils.put(body, "updVersion", updateVersion);

        JSONObject data = RequestWrapper.wrapRequest(body);
        HttpUtils.postJson(context,
                UrlHelper.buildPort9000Url("/follow_api/fetch_follow_list"), data,
                new LoadMoreCallback(this), this);
    }

    private List<FollowInfo> parseFollowList(JSONObject respObj) {
        // A null reply is turned into an empty string rather than dereferenced; the result for
        // that input is whatever JsonUtils.fromJson yields.
        String followStr = respObj != null ? respObj.optString("data") : "";

        return JsonUtils.fromJson(followStr, new FollowListType(this).getType());
    }
}
