/*
 * Shows a list of favorited posts using the same flow as the community lists. A PostListPresenter
 * fetches posts with the "C" tag, and the PostListView callbacks update a PostListAdapter and the
 * base load state. Unlike the pager pages, it does not override isLazyLoadEnabled or
 * isAnalyticsEnabled, and it sets the LOADING state itself in initLayout. initLayout must run
 * first, because it creates the presenter and adapter that the callbacks use.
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
import com.valnovan.android.fenjile.community.model.Post;
import com.valnovan.android.fenjile.community.presenter.PostListPresenter;
import com.valnovan.android.libui.state.StateProvider;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FavoriteFragment extends BaseFragment implements PostListView {

    @Bind(R.id.community_post_list)
    ListView mListView;

    PostListPresenter presenter;
    PostListAdapter adapter;

    public static FavoriteFragment newInstance() {
        return new FavoriteFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_common;
    }

    @Override
    public void initLayout(View rootView) {
        ButterKnife.bind(this, rootView);
        presenter = new PostListPresenter();
        // The presenter gets its view before the first request so that results can be delivered.
        presenter.setView(this);
        adapter = new PostListAdapter(host, null);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new FavoriteItemClickListener(this));

        setLoadMoreEnabled(true);
        // The initial state is set to LOADING here, in place of the lazy-load setup the pager
        // pages use.
        setLoadState(StateProvider.ViewStatus.LOADING);
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onLoadingStarted() {
        // The first load and the later onRefresh call both use the "C" tag.
        presenter.refreshPosts(host, "C");
    }

    @Override
    public void onRefresh() {
        presenter.loadMorePosts(host, "C");
    }

    @Override
    public void onLoadSucceeded(String requestTag, List<Post> posts) {
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        adapter.setData(posts);
    }

    @Override
    public void onLoadFailed(String requestTag, int code, String message, String detail) {
        // The error message is shown in every case; the ERROR state below follows only when no
        // content has been shown yet.
        ErrorProcessor.showError(host, code, message, detail);

        finishRefreshing();

        // For example, a failed first load moves from LOADING to ERROR, while a failed reload of
        // an already loaded list stays in SUCCESS.
        if (refreshHelper.contentView.status != StateProvider.ViewStatus.SUCCESS) {
            setLoadState(StateProvider.ViewStatus.ERROR);
        }
    }

    @Override
    public void onLoadEmpty(String requestTag) {
        // Null empties the adapter before the EMPTY state appears.
        adapter.setData(null);
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    @Override
    public void onMoreLoaded(String requestTag, List<Post> posts) {
        // The next page is appended to the existing posts before the loading indicator is closed.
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
        // Takes the post with this viewpoint id out of the list without refetching.
        adapter.removePost(event.viewpointId);
    }
}
