/*
 * Callbacks for the screen that saves the nickname, besides the loading callbacks it shares
 * through LoadingView.
 */
package com.valnovan.android.fenjile.user.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;

/**
 * Saving the nickname (NicknameApi).
 */
public interface NicknameView extends MvpView, LoadingView {
    void onSaved();

    /**
     * Reports a failed save with its code, title and message.
     */
    void onError(int code, String title, String message);
}
