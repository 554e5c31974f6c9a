package com.valnovan.android.fenjile.user.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;

/**
 * Follow and unfollow results (FollowPresenter); fansNum is the target's new fan count, -1 when
 * the server gave none.
 */
public interface FollowCallback extends MvpView, LoadingView {
    void onFollowSucceeded(long userId, int fansNum);

    /**
     * Every result carries the userId, so one view can tell several pending follow requests apart.
     */
    void onAttentionError(long userId, int code, String title, String message);

    void onUnfollowSucceeded(long userId, int fansNum);

    void onUnfollowError(long userId, int code, String title, String message);
}
