/*
 * Callbacks by which PostListPresenter reports list results. Each one carries a requestTag, which
 * the community fragments ignore.
 */
package com.valnovan.android.fenjile.community.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.community.model.Post;

import java.util.List;

public interface PostListView extends MvpView {

    /**
     * The fragments switch to the ERROR state here only when no content is shown yet.
     */
    void onLoadFailed(String requestTag, int code, String message, String detail);

    /**
     * Implementations replace the adapter's posts, whereas onMoreLoaded appends to them.
     */
    void onLoadSucceeded(String requestTag, List<Post> posts);

    void onLoadEmpty(String requestTag);

    void onRefreshFinished(String requestTag);

    void onRefreshFailed(String requestTag, int code, String message, String detail);

    void onMoreLoaded(String requestTag, List<Post> posts);

}
