/*
 * Turns the post-detail response into a PostDetail that is stored on the presenter and shown by
 * its view. With a view set, loading is hidden first on every path. The view then gets either the
 * parsed detail or an error.
 */
package com.valnovan.android.fenjile.community.presenter;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.community.model.PostDetail;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.ResourceUtils;

import org.json.JSONObject;

class PostDetailCallback extends ResponseCallback{

    final PostDetailPresenter owner;

    PostDetailCallback(PostDetailPresenter owner){
         this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {

        if(owner.view != null) {
            owner.view.hideLoading();

            // A null response and an unparseable one end the same way: code -3, tag D, and the
            // parse-error text.
            if (response == null) {
                owner.view.onPostDetailError(-3,"D", ResourceUtils.getString(R.string.error_parse_data));
            } else {
                // The parse result is stored even when it is null, which overwrites any earlier
                // detail.
                owner.detail = JsonUtils.fromJson(response.toString(), PostDetail.class);
                if (owner.detail == null) {
                    owner.view.onPostDetailError(-3,"D", ResourceUtils.getString(R.string.error_parse_data));
                } else {
                    owner.view.onPostDetailLoaded(owner.detail);
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String message, String object) {

        // Server errors pass through unchanged once loading is hidden.
        if(owner.view != null) {
            owner.view.hideLoading();
            owner.view.onPostDetailError(errorCode, message, object);
        }
    }
}
