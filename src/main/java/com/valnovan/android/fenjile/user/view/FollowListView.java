package com.valnovan.android.fenjile.user.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.user.model.FollowInfo;

import java.util.List;

/**
 * A follow or fans list (FollowListApi, FollowListPresenter): the first page, then the pages
 * appended after it.
 */
public interface FollowListView extends MvpView {
    /**
     * Replaces whatever the list shows with the first page.
     */
    void showFollowList(List<FollowInfo> list);

    void showEmptyState();

    /**
     * Failure of the first page; a later page's failure comes through showLoadMoreError instead.
     */
    void showLoadError(int code, String title, String message);

    void appendFollowList(List<FollowInfo> list);

    /**
     * Nothing more to append.
     */
    void finishRefresh();

    void showLoadMoreError(int code, String title, String message);
}
