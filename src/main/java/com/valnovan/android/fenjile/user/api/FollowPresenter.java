/*
 * Sends follow and unfollow requests for another user and reports to FollowCallback views. A guest
 * gets a login dialog instead of a request, and the method returns false. A signed-in user gets a
 * loading indicator and a post whose result FollowActionCallback delivers, and true is returned at
 * once. The boolean only tells whether a request was sent, not whether it succeeded.
 */
package com.valnovan.android.fenjile.user.api;

import android.app.Activity;
import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.user.view.FollowCallback;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

/**
 * 关注 和 取消关注逻辑处理
 */
public class FollowPresenter extends BasePresenter<FollowCallback> {

    /**
     * 处理关注动作
     *
     * @param context  activity 上下文
     * @param targetId 关注目标用户id
     */
    public boolean follow(Context context, long targetId) {
        // "add" is the action FollowActionCallback treats as a follow.
        return sendFollowAction(context, targetId, "add");
    }

    /**
     * 处理取消关注动作
     *
     * @param context  activity上下文
     * @param targetId 取消关注目标用户id
     */
    public boolean unfollow(Context context, long targetId) {
        // "del" is not "add", so the callback treats it as an unfollow.
        return sendFollowAction(context, targetId, "del");
    }

    /**
     * 发送关注/取消关注请求
     *
     * @param context  activity上下文
     * @param targetId 目标用户id
     * @param action   "add"--关注 "del"--取消关注
     */
    private boolean sendFollowAction(Context context, long targetId, String action) {
        // The guest check comes before any network work, so a guest never reaches the follow
        // endpoint.
        if (UserUtils.isGuest()) {
            Activity activity = AppUtils.getActivity(context);
            // The dialog is skipped when the context yields no activity or the activity is
            // finishing; false is returned either way.
            if (activity != null && !activity.isFinishing()) {
                UserUtils.buildLoginDialog(activity);
            }
            return false;
        } else {
            JSONObject paramsJson = new JSONObject();
            JsonUtils.put(paramsJson, "tarUserId", targetId);
            JsonUtils.put(paramsJson, "action", action);

            JSONObject requestJson = RequestWrapper.wrapRequest(paramsJson);

            // FollowActionCallback hides this loading indicator on both the success and the error
            // path.
            if (view != null) {
                view.showLoading(true);
            }
            HttpUtils.postJson(context, UrlHelper.buildPort9000Url("/follow_api/follow_action"), requestJson,
                    new FollowActionCallback(this, action, targetId), this);
            // true only means the request was posted; the outcome arrives later through the
            // callback.
            return true;
        }
    }
}
