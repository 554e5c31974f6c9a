/*
 * Loads a user's follow list from the follow_api endpoint and keeps the parsed entries along with
 * the server's update version. loadFollowList always asks from version 0 and hands the reply to
 * FollowListCallback, which fills follows and latestVersion. refreshFollowList sends the stored
 * latestVersion and hands the reply to FollowListRefreshCallback. Apart from that version and the
 * callback, the two build the same request.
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

public class FollowListPresenter extends BasePresenter<FollowListView> {

    /**
     * Written by FollowListCallback; it is replaced on each load and never set to null there.
     */
    List<FollowInfo> follows = new ArrayList<>();

    /**
     * Last updVersion from the server, 0 until a reply carries one, so a refresh before any load
     * sends 0 just like a full load.
     */
    long latestVersion = 0;

    /**
     * Bridge that lets the callbacks reach the private parser; it returns a raw List.
     */
    static List accessParseFollowList(FollowListPresenter presenter, JSONObject data) {
        return presenter.parseFollowList(data);
    }

    /**
     * 获取关注列表
     *
     * @param context  activity上下文
     * @param targetId 目标用户id
     */
    public void loadFollowList(Context context, long targetId) {
        JSONObject paramsJson = new JSONObject();
        JsonUtils.put(paramsJson, "tarUserId", targetId);
        // type "F" is sent on both load paths.
        JsonUtils.put(paramsJson, "type", "F");
        // 0 asks for the list from the start, whatever latestVersion holds.
        JsonUtils.put(paramsJson, "updVersion", 0L);

        JSONObject requestJson = RequestWrapper.wrapRequest(paramsJson);
        HttpUtils.postJson(context, UrlHelper.buildPort9000Url("/follow_api/fetch_follow_list"), requestJson,
                new FollowListCallback(this), this);
    }

    /**
     * 刷新关注列表
     *
     * @param context  activity上下文
     * @param targetId 目标用户id
     */
    public void refreshFollowList(Context context, long targetId) {
        JSONObject paramsJson = new JSONObject();
        JsonUtils.put(paramsJson, "tarUserId", targetId);
        JsonUtils.put(paramsJson, "type", "F");
        // Sends the stored version instead of 0.
        JsonUtils.put(paramsJson, "updVersion", latestVersion);

        JSONObject requestJson = RequestWrapper.wrapRequest(paramsJson);
        HttpUtils.postJson(context, UrlHelper.buildPort9000Url("/follow_api/fetch_follow_list"), requestJson,
                new FollowListRefreshCallback(this), this);
    }

    private List<FollowInfo> parseFollowList(JSONObject data) {
        // Null data is turned into an empty string instead of being passed on.
        String dataStr = "";
        if (data != null) {
            dataStr = data.optString("data");
        }
        // The element type comes from FollowListType2's TypeToken.
        return JsonUtils.fromJson(dataStr, new FollowListType2(this).getType());
    }

}
