package com.valnovan.android.fenjile.community.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;

public interface PostActionView extends MvpView, LoadingView {
    void onActionError(int code, String message, String detail);

    /**
     * Reports the bytes sent so far together with the total to send.
     */
    void onCountChanged(long sent, long total);

    void onActionSucceeded(String url);

}
