/*
 * Handles a follow-list response for FollowListPresenter. It records the server's update version
 * and parses the entries. It then either appends them to the view and to the presenter's cached
 * list, or ends the refresh when none came back.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.user.model.FollowInfo;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

import org.json.JSONObject;

class FollowListRefreshCallback extends ResponseCallback {
  final FollowListPresenter owner;
  FollowListRefreshCallback(FollowListPresenter presenter) {
    this.owner = presenter;
  }
  @Override public void onSuccess(JSONObject data) {
    if (owner.view == null) {
      return;
    }
    // updVersion is copied only when present, so a response without it keeps the previous
    // latestVersion.
    if (data != null && data.has("updVersion")) {
      owner.latestVersion = data.optLong("updVersion");
    }
    List<FollowInfo> followInfoList = FollowListPresenter.accessParseFollowList(owner, data);
    if (CollectionUtils.isEmpty(followInfoList)) {
      owner.view.finishRefresh();
    } else {
      owner.view.appendFollowList(followInfoList);
      owner.follows.addAll(followInfoList);
    }
  }
  @Override public void onError(int code, String subCode, String msg) {
    if (owner.view != null) {
      owner.view.showLoadMoreError(code, subCode, msg);
    }
  }
}
