package com.valnovan.android.fenjile.user.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.user.model.UserInfo;

/**
 * A user's info (UserInfoApi); failures carry the id of the user asked for.
 */
public interface UserInfoView extends MvpView {
    void onUserInfoLoaded(UserInfo userInfo);

    /**
     * userId lets a view that loads several users tell which request failed.
     */
    void onUserInfoFailed(long userId, int code, String title, String message);
}
