/*
 * Parses the follow-recommendation response into a list of RecommendedAttention and passes it to
 * the presenter's view. A null response or an empty list clears the recommendations instead, and
 * errors go to onRecommendError.
 */
package com.valnovan.android.fenjile.community.presenter;

import com.valnovan.android.fenjile.community.model.RecommendedAttention;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

import org.json.JSONObject;

class RecommendationCallback extends ResponseCallback{


    final RecommendationPresenter owner;

    RecommendationCallback(RecommendationPresenter owner){
         this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {

        if(owner.view != null) {

            if(response == null){
                owner.view.onRecommendationsCleared();
            }
            else{
                // The list is read from the data field, unlike post lists, which use datas.
                List<RecommendedAttention> r = JsonUtils.fromJson(response.optString("data")
                        ,new RecommendedAttentionListTypeToken(this).getType());

                if(CollectionUtils.isEmpty(r)){
                    owner.view.onRecommendationsCleared();
                }
                else{
                    owner.view.onRecommendationsLoaded(r);
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String message, String object) {
        if(owner.view != null){
            owner.view.onRecommendError(errorCode,message,object);
        }
    }
}
