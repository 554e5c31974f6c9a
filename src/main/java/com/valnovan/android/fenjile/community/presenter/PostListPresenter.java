/*
 * Builds paged post-list requests of 20 posts each for the posts service. First-page fetches send
 * readId 0. Next-page fetches send the last viewpoint id remembered for that type in readIds, and
 * PostListCallback both updates the view and advances that cursor. Search uses the fixed type S
 * and sends the tag name as the asset id.
 */
package com.valnovan.android.fenjile.community.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.community.view.PostListView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import java.util.HashMap;

import org.json.JSONObject;

public class PostListPresenter extends BasePresenter<PostListView>{

    /**
     * Maps each list type to the viewpoint id of the last post received; written by
     * PostListCallback.
     */
    HashMap<String,Long> readIds = new HashMap<>();

    public void fetchPostsFirstPage(Context activity, String type, long userId){
        // A readId of 0 marks this request as a refresh.
        fetchPostsList(activity,type,0,20,userId,"");
    }

    public void refreshPosts(Context activity,String type){
        // A userId of -1 leaves targetId out of the request.
        fetchPostsFirstPage(activity,type,-1);
    }

    public void fetchNextPosts(Context activity, String type, long userId){

        // With no cursor stored for the type, readId is -1, which fetchPostsList also treats as a
        // refresh.
        fetchPostsList(
                activity,
                type,
                readIds.get(type)==null?-1:readIds.get(type),
                20,
                userId,"");
    }

    public void loadMorePosts(Context activity, String type){
        fetchNextPosts(activity,type,-1);
    }

    public void fetchSearchPosts(Context activity, String tagName){

        fetchPostsList(
                activity,
                "S",
                0,
                20,
                -1,
                tagName);
    }

    public void fetchNextSearchPosts(Context activity,String tagName){

        fetchPostsList(
                activity,
                "S",
                readIds.get("S")==null?-1:readIds.get("S"),
                20,
                -1,
                tagName);
    }

    public void fetchPostsList(Context activity,String type, long readId,int count, long uid,String tagName){

        // Any readId of 0 or less counts as a refresh. For example, 0 from a first-page call and
        // -1 from a missing cursor both give true.
        boolean isRefresh = readId <= 0 ; //if refresh,set isRefresh==true
        JSONObject requestParams = new JSONObject();

        JsonUtils.put(requestParams, "type",type);
        JsonUtils.put(requestParams, "count",count);
        JsonUtils.put(requestParams, "readId",readId);
        // Only a negative uid omits targetId; a uid of 0 is still sent.
        if(uid >= 0){
            JsonUtils.put(requestParams, "targetId",uid);
        }
        // A null or empty tag name sends no assetId.
        if(!TextUtils.isEmpty(tagName)){
            JsonUtils.put(requestParams, "assetId",tagName);
        }

        requestParams = RequestWrapper.wrapRequest(requestParams);

        HttpUtils.postJson(activity,
                UrlHelper.buildPort9005Url("/posts_api/fetch_posts_list"),
                requestParams,
                new PostListCallback(this,type,isRefresh),
                this);
    }
}
