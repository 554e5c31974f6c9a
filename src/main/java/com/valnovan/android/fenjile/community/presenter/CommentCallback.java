/*
 * Relays the outcome of the comment-save request to the presenter's view. Success calls
 * onAttentionCleared, and failure forwards the code, message and object to onAttentionError.
 */
package com.valnovan.android.fenjile.community.presenter;

import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class CommentCallback extends ResponseCallback{
    final CommentPresenter owner;

    CommentCallback(CommentPresenter owner){
         this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Both handlers do nothing when no view is set.
        if(owner.view != null){
            owner.view.onAttentionCleared();
        }
    }

    @Override
    public void onError(int errorCode, String message, String object) {
        if(owner.view != null){
            owner.view.onAttentionError(errorCode,message,object);
        }
    }
}
