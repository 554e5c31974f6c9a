package com.valnovan.android.fenjile.community.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;

public interface PostActionView extends MvpView, LoadingView {
    void onActionError(int code, String message, String detail);

    /**
     * Reports a new count together with a flag value, both as longs.
     */
    void onCountChanged(long num, long flag);

    void onActionSucceeded(String action);

}
