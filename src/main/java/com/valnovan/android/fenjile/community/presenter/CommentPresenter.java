/*
 * Saves a comment by posting its target id, a type code and the text to the posts service. A
 * CommentCallback carries the result back to the attached AttentionView.
 */
package com.valnovan.android.fenjile.community.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.community.view.AttentionView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class CommentPresenter extends BasePresenter<AttentionView>{

    public void saveComment(Context activity, long commentId, String commentContent){

        JSONObject requestParams = new JSONObject();
        JsonUtils.put(requestParams, "targetId",commentId);
        // Every comment saved here is sent with type C.
        JsonUtils.put(requestParams, "type","C");
        JsonUtils.put(requestParams, "content",commentContent);

        // The wrapped object replaces the plain one, so only the wrapped form is posted.
        requestParams = RequestWrapper.wrapRequest(requestParams);

        HttpUtils.postJson(activity,
                UrlHelper.buildPort9005Url("/posts_api/save_posts_comment"),
                requestParams,
                new CommentCallback(this),
                this);
    }
}
