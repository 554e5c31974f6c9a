/*
 * Handles one page of a post list for one list type. For a refresh request, the results map to
 * load-empty, load-succeeded or load-failed. For a next-page request, they map to
 * refresh-finished, more-loaded or refresh-failed. After a non-empty page with a view attached,
 * the last post's viewpoint id is stored per type in the presenter's readIds, and the next-page
 * fetch sends it as its cursor.
 */
package com.valnovan.android.fenjile.community.presenter;

import android.text.TextUtils;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.community.model.Post;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class PostListCallback extends ResponseCallback{

    final PostListPresenter owner;
    final String  type;
    /**
     * True when the request's readId was zero or less, as decided by PostListPresenter.
     */
    final boolean refresh;


    PostListCallback(PostListPresenter owner,String type,boolean refresh){
        this.owner = owner;
        this.type = type;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(JSONObject response) {

        // For type F, any successful response, even an empty one, zeroes the shared attention
        // counter and re-posts it as a sticky event. This happens before the view check.
        if(TextUtils.equals(type, "F")) {
            App.getInstance().getRedPointNum().newPostOfAttentionNum = 0;
            EventBus.getDefault().postSticky(App.getInstance().getRedPointNum());
        }

        if(owner.view != null){

            // A null response takes the same path as an empty page.
            if(response == null){
                if(refresh){
                    owner.view.onLoadEmpty(type);
                }
                else{
                    owner.view.onRefreshFinished(type);
                }
            }
            else {

                // Posts are parsed from the datas field. A page with no posts takes the empty
                // branch below.
                List<Post> posts = JsonUtils.fromJson(response.optString("datas"),
                        new PostListTypeToken(this).getType());

                if (CollectionUtils.isEmpty(posts)) {
                    if(refresh){
                        owner.view.onLoadEmpty(type);
                    }
                    else{
                        owner.view.onRefreshFinished(type);
                    }
                } else {

                    if(refresh){
                        owner.view.onLoadSucceeded(type,posts);
                    }
                    else{
                        owner.view.onMoreLoaded(type,posts);
                    }

                    // The cursor is the last item's viewpointId. For example, a page ending with
                    // id 812 makes the next fetch for this type send readId 812.
                    owner.readIds.put(type,posts.get(posts.size()-1).viewpointId);
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String message, String object) {
        if(owner.view != null){
            if(refresh){
                owner.view.onLoadFailed(type,errorCode,message,object);
            }
            else{
                owner.view.onRefreshFailed(type,errorCode,message,object);
            }
        }
    }
}
