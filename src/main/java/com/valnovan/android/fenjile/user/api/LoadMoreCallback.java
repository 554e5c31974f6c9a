/*
 * Handles a follow-list page appended after the current one for FollowListApi. It updates the
 * stored updVersion when the reply has one, then appends the parsed entries to both the view and
 * the presenter's followList. An empty page only ends the view's refresh state.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.user.model.FollowInfo;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

import org.json.JSONObject;

class LoadMoreCallback extends ResponseCallback {

    final FollowListApi presenter;

    LoadMoreCallback(FollowListApi presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            if (data != null && data.has("updVersion")) {
                presenter.updateVersion = data.optLong("updVersion");
            }
            List<FollowInfo> follows = FollowListApi.accessParseFollowList(presenter, data);
            // An empty page leaves followList and the view's rows unchanged.
            if (CollectionUtils.isEmpty(follows)) {
                presenter.view.finishRefresh();
            } else {
                // The view and the cache get the same list, so they stay in step.
                presenter.view.appendFollowList(follows);
                presenter.followList.addAll(follows);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorType, String message) {
        if (presenter.view != null) {
            // Only the load-more error method is called; followList and updateVersion are left as
            // they were.
            presenter.view.showLoadMoreError(errorCode, errorType, message);
        }
    }
}
