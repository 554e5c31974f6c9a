/*
 * Callbacks for submitting feedback: success, or an error with code, title and message to show.
 */
package com.valnovan.android.fenjile.user.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;

/**
 * Sending feedback (FeedbackRequest).
 */
public interface FeedbackView extends MvpView, LoadingView {
    void onFeedbackSuccess();

    void showError(int code, String title, String message);
}
