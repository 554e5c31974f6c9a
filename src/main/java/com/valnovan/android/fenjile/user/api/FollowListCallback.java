/*
 * Handles the first load of a follow list for FollowListPresenter. It records the server's
 * updVersion for later refreshes and parses the list. It then either replaces the presenter's
 * cached list and shows it, or resets the cache to empty and shows the empty state.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.user.model.FollowInfo;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class FollowListCallback extends ResponseCallback {

    final FollowListPresenter presenter;

    FollowListCallback(FollowListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            // latestVersion keeps its old value when the reply has no updVersion;
            // refreshFollowList sends whatever is stored.
            if (data != null && data.has("updVersion")) {
                presenter.latestVersion = data.optLong("updVersion");
            }

            // A null reply is passed through to the parser, which turns it into an empty string.
            List<FollowInfo> follows = FollowListPresenter.accessParseFollowList(presenter, data);
            if (CollectionUtils.isEmpty(follows)) {
                // A fresh empty list, not null, so the field is never left null after a load.
                presenter.follows = new ArrayList<>();
                presenter.view.showEmptyState();
            } else {
                presenter.follows = follows;
                presenter.view.showFollowList(follows);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorType, String message) {
        if (presenter.view != null) {
            presenter.view.showLoadError(errorCode, errorType, message);
        }
    }
}
