/*
 * Handles a follow-list reload for FollowListApi. It stores the reply's updVersion when present,
 * then either replaces the presenter's followList with the parsed entries and shows them, or
 * resets it to an empty list and shows the empty state. Unlike LoadMoreCallback, it throws away
 * the earlier entries.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.user.model.FollowInfo;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class RefreshCallback extends ResponseCallback {

    final FollowListApi presenter;

    RefreshCallback(FollowListApi presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            // Without updVersion in the reply, the previous updateVersion stays.
            if (data != null && data.has("updVersion")) {
                presenter.updateVersion = data.optLong("updVersion");
            }
            List<FollowInfo> follows = FollowListApi.accessParseFollowList(presenter, data);
            if (CollectionUtils.isEmpty(follows)) {
                // A new empty list keeps followList non-null.
                presenter.followList = new ArrayList<>();
                presenter.view.showEmptyState();
            } else {
                presenter.followList = follows;
                presenter.view.showFollowList(follows);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorType, String message) {
        if (presenter.view != null) {
            // On error, the cached list and updateVersion stay as they were.
            presenter.view.showLoadError(errorCode, errorType, message);
        }
    }
}
