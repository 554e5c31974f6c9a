/*
 * Shows the latest-posts page of the community pager. A PostListPresenter requests posts with the
 * "L" tag, and the PostListView callbacks replace, append or clear the adapter's data while moving
 * the base fragment between SUCCESS, ERROR and EMPTY. The presenter and adapter exist only after
 * initLayout, so every callback depends on it having run. Events remove a single post or reload
 * the whole page, and the presenter is detached when the view is destroyed.
 */
package com.valnovan.android.fenjile.community.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.community.adapter.PostListAdapter;
import com.valnovan.android.fenjile.community.view.PostListView;
import com.valnovan.android.fenjile.community.event.EmptyViewpointEvent;
import com.valnovan.android.fenjile.community.event.ViewpointEvent;
import com.valnovan.android.fenjile.community.model.Post;
import com.valnovan.android.fenjile.community.presenter.PostListPresenter;
import com.valnovan.android.libui.state.StateProvider;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CommunityLatestFragment extends BaseFragment implements PostListView {

    @Bind(R.id.community_post_list)
    ListView mListView;

    PostListPresenter presenter;
    PostListAdapter adapter;

    public static CommunityLatestFragment newInstance() {
        return new CommunityLatestFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_common;
    }

    @Override
    public void initLayout(View rootView) {
        ButterKnife.bind(this, rootView);
        // The view must be set before any load starts so that results have somewhere to go.
        presenter = new PostListPresenter();
        presenter.setView(this);
        // Starts empty; onLoadSucceeded supplies the first posts.
        adapter = new PostListAdapter(host, null);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new CommunityLatestItemClickListener(this));

        setLoadMoreEnabled(true);
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void onLoadingStarted() {
        // Both the initial load and onRefresh use the "L" tag for this list.
        presenter.refreshPosts(host, "L");
    }

    @Override
    public void onRefresh() {
        presenter.loadMorePosts(host, "L");
    }

    @Override
    public void onLoadSucceeded(String requestTag, List<Post> posts) {
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        adapter.setData(posts);
    }

    @Override
    public void onLoadFailed(String requestTag, int code, String message, String detail) {
        ErrorProcessor.showError(host, code, message, detail);

        // The refresh indicator is stopped whether or not the error page is then shown.
        finishRefreshing();

        // Content that is already in SUCCESS stays on screen after a failure; only a page without
        // content moves to ERROR.
        if (refreshHelper.contentView.status != StateProvider.ViewStatus.SUCCESS) {
            setLoadState(StateProvider.ViewStatus.ERROR);
        }
    }

    @Override
    public void onLoadEmpty(String requestTag) {
        // The adapter is emptied before the EMPTY state is shown.
        adapter.setData(null);
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    @Override
    public void onMoreLoaded(String requestTag, List<Post> posts) {
        // Appends to the existing posts, unlike onLoadSucceeded, which replaces them.
        adapter.addData(posts);
        finishLoading();
    }

    @Override
    public void onRefreshFailed(String requestTag, int code, String message, String detail) {
        ErrorProcessor.showError(host, code, message, detail);
        finishLoading();
    }

    @Override
    public void onRefreshFinished(String requestTag) {
        finishLoading();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before initLayout created the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Subscribe
    public void onEventMainThread(EmptyViewpointEvent event) {
        // Drops the post with this viewpoint id from the adapter in place.
        adapter.removePost(event.viewpointId);
    }

    @Subscribe
    public void onEventMainThread(ViewpointEvent event) {
        // Any ViewpointEvent reloads the whole list, whatever the event carries.
        reloadPage();
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return true;
    }
}
