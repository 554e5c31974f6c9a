/*
 * Shows the followed-posts list in the community pager. A PostListPresenter fetches posts with the
 * "F" tag and reports back through the PostListView callbacks, which fill a PostListAdapter and
 * switch the base fragment's load state. initLayout must run before anything else because it
 * creates the presenter and adapter that every callback and event handler uses. EventBus events
 * either drop a single post or trigger a full reloadPage, and onDestroyView detaches the presenter
 * from this view.
 */
package com.valnovan.android.fenjile.community.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.event.FlagHolder;
import com.valnovan.android.fenjile.community.adapter.PostListAdapter;
import com.valnovan.android.fenjile.community.view.PostListView;
import com.valnovan.android.fenjile.community.event.EmptyViewpointEvent;
import com.valnovan.android.fenjile.community.event.UpdateSignal;
import com.valnovan.android.fenjile.community.model.Post;
import com.valnovan.android.fenjile.community.presenter.PostListPresenter;
import com.valnovan.android.libui.state.StateProvider;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CommunityFollowFragment extends BaseFragment implements PostListView {

    @Bind(R.id.community_post_list)
    ListView mListView;

    PostListPresenter presenter;
    PostListAdapter adapter;

    public static CommunityFollowFragment newInstance() {
        return new CommunityFollowFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_common;
    }

    @Override
    public void initLayout(View rootView) {
        ButterKnife.bind(this, rootView);
        // The view is attached right after construction so the presenter has a target before the
        // first request is made.
        presenter = new PostListPresenter();
        presenter.setView(this);
        // The adapter starts with no posts; the first successful load replaces this with real
        // data.
        adapter = new PostListAdapter(host, null);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new CommunityFollowItemClickListener(this));

        // The empty-state icon and messages are set up here because onLoadEmpty only clears the
        // adapter and switches the state to EMPTY.
        setLoadMoreEnabled(true);
        setEmptyIconDefault(R.drawable.ic_empty_colorful);

        showMessageRes(R.string.recommend_list_empty);
        showMessageResWithAction(R.string.go_recommend_list, new CommunityFollowRecommendClickListener(this));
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
        // The initial load and onRefresh below both pass the same "F" tag, one to refreshPosts and
        // one to loadMorePosts.
        presenter.refreshPosts(host, "F");
    }

    @Override
    public void onRefresh() {
        presenter.loadMorePosts(host, "F");
    }

    @Override
    public void onLoadSucceeded(String requestTag, List<Post> posts) {
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        adapter.setData(posts);
    }

    @Override
    public void onLoadFailed(String requestTag, int code, String message, String detail) {
        ErrorProcessor.showError(host, code, message, detail);
        finishRefreshing();

        // Only a list that is not yet showing content switches to ERROR. For example, a failed
        // first load (status LOADING) shows the error page, while a failure after a SUCCESS keeps
        // the old posts visible behind the error message.
        if (refreshHelper.contentView.status != StateProvider.ViewStatus.SUCCESS) {
            setLoadState(StateProvider.ViewStatus.ERROR);
        }
    }

    @Override
    public void onLoadEmpty(String requestTag) {
        // Passing null clears the adapter so old posts do not linger behind the empty state.
        adapter.setData(null);
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    @Override
    public void onMoreLoaded(String requestTag, List<Post> posts) {
        // New posts are appended to the current ones rather than replacing them, then the loading
        // indicator is ended.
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
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Subscribe
    public void onEventMainThread(EmptyViewpointEvent event) {
        // Removes just the post with this viewpoint id from the adapter, with no network reload.
        adapter.removePost(event.viewpointId);
    }


    @Subscribe
    public void autoRefreshData(UpdateSignal signal) {
        // A reload happens only when the view exists and the status is set and not LOADING. A
        // signal that arrives mid-load, or before any state is set, is ignored instead of starting
        // a second request.
        if (viewCreated) {
            if (refreshHelper.contentView.status != null
                    && refreshHelper.contentView.status != StateProvider.ViewStatus.LOADING) {
                reloadPage();
            }
        }
    }

    @Subscribe
    public void onUserInfoChanged(FlagHolder flag) {
        // Reloads only after the view exists and only when the holder's flag is enabled; a
        // disabled flag leaves the list as it is.
        if (viewCreated) {
            if (flag.enabled) {
                reloadPage();
            }
        }
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return true;
    }
}
