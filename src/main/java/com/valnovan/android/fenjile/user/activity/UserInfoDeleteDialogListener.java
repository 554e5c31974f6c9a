/*
 * Confirms a dialog choice by unfollowing the shown user through the user-info activity's follow
 * presenter.
 */
package com.valnovan.android.fenjile.user.activity;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.user.model.UserInfo;

class UserInfoDeleteDialogListener implements DialogInterface.OnClickListener {
  final UserInfoActivity activity;
  /**
   * The user whose userInfo.uId is unfollowed when a dialog button is pressed.
   */
  final UserInfo         info;

  UserInfoDeleteDialogListener(UserInfoActivity activity, UserInfo info) {
    this.activity = activity;
    this.info = info;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The which argument is ignored, so any button this listener is set on triggers the unfollow.
    activity.mFollowPresenter.unfollow(activity, info.userInfo.uId);
  }
}
