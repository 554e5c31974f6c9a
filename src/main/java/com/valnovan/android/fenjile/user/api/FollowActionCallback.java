/*
 * Handles a follow or unfollow reply for FollowPresenter, chosen by the action string it was built
 * with. On success it adjusts the signed-in user's followNum in App and reports the target's fans
 * count to the view. On error it calls the follow-specific or unfollow-specific error method.
 * Everything is skipped when the view is detached.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.Logger;

import org.json.JSONObject;

class FollowActionCallback extends ResponseCallback {

    final FollowPresenter presenter;
    /**
     * "add" means follow; any other value is handled as an unfollow.
     */
    final String action;
    final long targetUserId;

    FollowActionCallback(FollowPresenter presenter, String action, long targetUserId) {
        this.presenter = presenter;
        this.action = action;
        this.targetUserId = targetUserId;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            // -1 stands for an unknown fans count and is still passed to the view. For example, a
            // missing fansNum logs a debug message and the view gets -1.
            int fansNum = -1;
            if (data != null) {
                fansNum = data.optInt("fansNum", -1);
            }
            if (fansNum < 0) {
                Logger.debug("AttentionPresenter", "fansNum is inValid!!!");
            }

            // The follow counter is changed locally here, not read again from the server.
            UserInfo userInfo = App.getInstance().getUserInfo();

            if ("add".equals(action)) {
                userInfo.followNum++;
                presenter.view.onFollowSucceeded(targetUserId, fansNum);
            } else {
                // The guard keeps followNum from going below 0 when it is already 0.
                if (userInfo.followNum > 0) {
                    userInfo.followNum--;
                }
                presenter.view.onUnfollowSucceeded(targetUserId, fansNum);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorType, String message) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            // Uses the same "add" test as onSuccess, so any non-"add" action is reported as an
            // unfollow error.
            if ("add".equals(action)) {
                presenter.view.onAttentionError(targetUserId, errorCode, errorType, message);
            } else {
                presenter.view.onUnfollowError(targetUserId, errorCode, errorType, message);
            }

        }
    }
}
