/*
 * Callbacks for the screen that sets the avatar, besides the loading callbacks it shares through
 * LoadingView.
 */
package com.valnovan.android.fenjile.user.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;

/**
 * Setting the avatar (UserIconApi).
 */
public interface UserIconView extends MvpView, LoadingView {
    /**
     * Receives two icon strings, a big one and a small one, once the avatar is set.
     */
    void onIconSet(String bigUserIcon, String smallUserIcon);

    void onSetIconError(int code, String title, String message);
}
