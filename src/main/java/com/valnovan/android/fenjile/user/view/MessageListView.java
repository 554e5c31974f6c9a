/*
 * Callbacks for a paged message list. Refresh and load-more each have their own success, empty and
 * error callbacks, so the screen can handle the first page apart from later pages. T fixes the
 * message type that is delivered.
 */
package com.valnovan.android.fenjile.user.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.user.model.BaseMessage;

import java.util.List;

/**
 * A message list (BaseMessagePresenter): the latest page, then the older pages.
 */
public interface MessageListView<T extends BaseMessage> extends MvpView {
    void onRefreshSuccess(List<T> messages);

    void onRefreshEmpty();

    void onRefreshError(int code, String title, String message);

    void onLoadMoreSuccess(List<T> messages);

    void onLoadMoreEmpty();

    void onLoadMoreError(int code, String title, String message);
}
