/*
 * Shows the main community page: a list of posts under a header that holds a child BannerFragment.
 * Two presenters feed it. PostListPresenter loads posts with the "H" tag, and
 * RecommendationPresenter loads recommended attentions that are pushed into the same
 * PostListAdapter. Each lazy load starts the banner, the post refresh and the recommendations
 * together. Both presenters are created in initLayout and detached in onDestroyView.
 */
package com.valnovan.android.fenjile.community.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.fragment.BannerFragment;
import com.valnovan.android.fenjile.community.adapter.PostListAdapter;
import com.valnovan.android.fenjile.community.view.PostListView;
import com.valnovan.android.fenjile.community.view.RecommendView;
import com.valnovan.android.fenjile.community.event.EmptyViewpointEvent;
import com.valnovan.android.fenjile.community.model.Post;
import com.valnovan.android.fenjile.community.model.RecommendedAttention;
import com.valnovan.android.fenjile.community.presenter.PostListPresenter;
import com.valnovan.android.fenjile.community.presenter.RecommendationPresenter;
import com.valnovan.android.libui.state.StateProvider;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CommunityMainFragment extends BaseFragment implements PostListView, RecommendView {

    @Bind(R.id.community_post_list)
    ListView mListView;

    PostListPresenter presenter;
    RecommendationPresenter headerPresenter;

    PostListAdapter adapter;

    BannerFragment bannerFragment;

    public static CommunityMainFragment newInstance() {
        return new CommunityMainFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_common;
    }

    @Override
    public void initLayout(View rootView) {
        ButterKnife.bind(this, rootView);
        // The header is added before setAdapter, because ListView on older Android versions
        // rejects addHeaderView once an adapter is set.
        addHeaderBanner();

        presenter = new PostListPresenter();
        presenter.setView(this);

        // The second presenter reports through the RecommendView callbacks of this same fragment.
        headerPresenter = new RecommendationPresenter();
        headerPresenter.setView(this);

        adapter = new PostListAdapter(host, null);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new CommunityMainItemClickListener(this));

        setLoadMoreEnabled(true);
    }

    private void addHeaderBanner() {
        // Inflating with the list as parent but attach false gives the header the list's layout
        // params without adding it twice.
        View headerView = LayoutInflater.from(host).inflate(R.layout.layout_community_main_header, mListView, false);

        // The banner fragment is kept in a field and reused if it already exists, so a rebuilt
        // view gets the same instance.
        if (bannerFragment == null) {
            bannerFragment = BannerFragment.newInstance();
        }
        // commitAllowingStateLoss does not throw when state has already been saved; the
        // transaction runs asynchronously.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.community_banner_container, bannerFragment)
                .commitAllowingStateLoss();

        mListView.addHeaderView(headerView);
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
        // The banner may be null if the header was never built, so it is started only when
        // present.
        if (bannerFragment != null) {
            bannerFragment.onLoadingStarted();
        }
        // Posts and recommendations are requested at the same time and report back through
        // separate callbacks.
        presenter.refreshPosts(host, "H");
        headerPresenter.loadInitialRecommendations(host);
    }

    @Override
    public void onRefresh() {
        presenter.loadMorePosts(host, "H");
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

        // As in the other lists, an existing SUCCESS page keeps its content after a failure, and
        // only a page that was not yet loaded turns to ERROR.
        if (refreshHelper.contentView.status != StateProvider.ViewStatus.SUCCESS) {
            setLoadState(StateProvider.ViewStatus.ERROR);
        }
    }

    @Override
    public void onLoadEmpty(String requestTag) {
        // Clears the posts only; any recommended attentions set on the adapter are left alone.
        adapter.setData(null);
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    @Override
    public void onMoreLoaded(String requestTag, List<Post> posts) {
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
        // Both presenters are null-checked separately, since the view can be destroyed before
        // initLayout creates them.
        if (presenter != null) {
            presenter.detachView();
        }

        if (headerPresenter != null) {
            headerPresenter.detachView();
        }
    }

    @Subscribe
    public void onEventMainThread(EmptyViewpointEvent event) {
        adapter.removePost(event.viewpointId);
    }

    @Override
    public void onRecommendError(int code, String message, String detail) {
    }

    @Override
    public void onRecommendationsCleared() {
        // Passing null removes the recommended attentions from the adapter.
        adapter.setAttentions(null);
    }

    @Override
    public void onRecommendationsLoaded(List<RecommendedAttention> attentions) {
        adapter.setAttentions(attentions);
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return true;
    }
}
