/*
 * View for UserInfoApi, used by UserUtils.loadFollowList. A loaded UserInfo replaces the app's
 * stored user info, and a failure is ignored.
 */
package com.valnovan.android.fenjile.user.helper;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.fenjile.user.view.UserInfoView;

final class UserInfoCallback implements UserInfoView {
    @Override public void onUserInfoLoaded(UserInfo userInfo) {
      App.getInstance().setUserInfo(userInfo);
    }
    @Override public void onUserInfoFailed(long userId, int errorCode, String errorSubCode, String errorMsg) {}
  }
