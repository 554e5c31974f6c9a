/*
 * Finishes a save or edit request from PublishPostPresenter. It clears the presenter's submitting
 * flag on both paths, so another publish can start, and then reports to the view.
 */
package com.valnovan.android.fenjile.community.presenter;

import com.valnovan.android.fenjile.community.event.ViewpointEvent;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class PublishPostCallback extends ResponseCallback {

    final PublishPostPresenter owner;

    PublishPostCallback(PublishPostPresenter owner){
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {

        // The defaults, id -1 and an empty url, reach the view when the response is null; missing
        // fields fall back the same way.
        long vid = -1;
        String url = "";
        owner.submitting = false;

        if(owner.view != null) {
            owner.view.hideLoading();


            if (response != null) {

                vid = response.optLong("viewpointId", -1);
                url = response.optString("url","");
            }

            owner.view.onDraftSaved(vid,url);

            // The event is posted only when a view is attached, and its id may be -1.
            EventBus.getDefault().post(new ViewpointEvent(vid));
        }

    }

    @Override
    public void onError(int errorCode, String message, String object) {
        owner.submitting = false;

        if(owner.view != null) {
            owner.view.hideLoading();
            owner.view.onPublishError(errorCode,message,object);
        }
    }
}
