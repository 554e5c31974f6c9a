/*
 * Shows the users that one user follows, with pull-to-refresh and load-more, and lets the viewer
 * follow or unfollow rows in place. A list presenter fetches pages and answers through the
 * FollowListView methods, which replace or append adapter data and move the screen between the
 * empty, error and success states. A second presenter reports follow and unfollow results through
 * FollowCallback. Those handlers flip the matching row's isFollow flag instead of reloading the
 * list. The target user id is only set when the fragment is built through newInstance.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.user.adapter.AttentionFansAdapter;
import com.valnovan.android.fenjile.user.api.FollowListApi;
import com.valnovan.android.fenjile.user.api.FollowPresenter;
import com.valnovan.android.fenjile.user.model.FollowInfo;
import com.valnovan.android.fenjile.user.view.FollowCallback;
import com.valnovan.android.fenjile.user.view.FollowListView;
import com.valnovan.android.libui.state.StateProvider;

import java.util.List;

public class FollowListFragment extends BaseFragment implements FollowListView, FollowCallback {

    /**
     * Loads the follow list and reports through the FollowListView callbacks below; it is detached
     * in onDestroyView.
     */
    private FollowListApi followListPresenter;
    FollowPresenter followActionPresenter;

    private AttentionFansAdapter followAdapter;

    private ListView listView;

    private long userId;

    /**
     * Stores the id under the "user_id" key that initLayout reads back, so newInstance(42) makes
     * every fetch use userId 42.
     */
    public static FollowListFragment newInstance(long userId) {
        FollowListFragment fragment = new FollowListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public boolean isRefreshEnabled() {
        return true;
    }

    @Override public int getLayoutId() {
        return R.layout.frag_attention;
    }

    @Override public void initLayout(View view) {
        followActionPresenter = new FollowPresenter();
        followActionPresenter.setView(this);
        // The follow presenter stays attached across onDestroyView, so follow requests keep
        // reporting back until the screen exits.
        followActionPresenter.autoDetach = false;//除非退出，否则关注的请求持续进行

        followListPresenter = new FollowListApi();
        followListPresenter.setView(this);

        listView = (ListView) view.findViewById(android.R.id.list);
        setLoadMoreEnabled(true);

        // The adapter starts with no data; rows arrive later through showFollowList or
        // appendFollowList.
        followAdapter = new AttentionFansAdapter(getContext(), null);
        listView.setAdapter(followAdapter);

        followAdapter.setFollowClickListener(new FollowListFollowCallback(this));

        listView.setOnItemClickListener(new FollowItemClickListener(this));

        // Without arguments userId keeps its default of 0, and with arguments but no "user_id" key
        // it becomes -1; either value is still sent to the presenter.
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getLong("user_id", -1);
        }

        setLoadState(StateProvider.ViewStatus.LOADING);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (followListPresenter != null) {
            followListPresenter.detachView();
        }

    }

    @Override public void onLoadingStarted() {
        super.onLoadingStarted();
        followListPresenter.fetchFollowList(getContext(), userId);
    }

    @Override public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh uses the update request instead of fetchFollowList, with the same
        // userId.
        followListPresenter.fetchFollowListUpdate(getContext(), userId);
    }

    /**
     * Unlike showLoadMoreError, this switches the whole screen to the error state, after stopping
     * the refresh indicator.
     */
    @Override public void showLoadError(int code, String message, String firstErrorDesc) {
        finishRefreshing();
        ErrorProcessor.showError(getActivity(), code, message, firstErrorDesc);
        setLoadState(StateProvider.ViewStatus.ERROR);
    }

    @Override public void showEmptyState() {
        finishRefreshing();
        // Passing null clears rows from an earlier load, so the empty state never sits over stale
        // data.
        followAdapter.setData(null);
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    @Override public void showFollowList(List<FollowInfo> followList) {
        finishRefreshing();
        followAdapter.setData(followList);
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    /**
     * A load-more failure keeps the rows already shown and the current state; only the load-more
     * indicator is stopped.
     */
    @Override public void showLoadMoreError(int code, String message, String firstErrorDesc) {
        ErrorProcessor.showError(getActivity(), code, message, firstErrorDesc);
        finishLoading();
    }

    /**
     * Maps to finishLoading, the same call that ends a load-more page.
     */
    @Override public void finishRefresh() {
        finishLoading();
    }

    /**
     * Adds the next page after the existing rows instead of replacing them.
     */
    @Override public void appendFollowList(List<FollowInfo> followList) {
        followAdapter.addData(followList);
        finishLoading();
    }

    /**
     * Marks the first row whose user id equals followId as followed and redraws it, then stops;
     * totalNum is not used. With no data or no matching row, nothing changes.
     */
    @Override public void onFollowSucceeded(long followId, int totalNum) {
        if (followAdapter != null && followAdapter.getData() != null) {
            for (FollowInfo followInfo : followAdapter.getData()) {
                if (followInfo.userInfo != null && followInfo.userInfo.uId == followId) {
                    followInfo.isFollow = 1;
                    followAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * The error is shown only while the host activity is alive, because the follow presenter stays
     * attached after the view is destroyed.
     */
    @Override public void onAttentionError(long followId, int code, String message, String firstErrorDesc) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ErrorProcessor.showError(getActivity(), code, message, firstErrorDesc);
        }
    }

    /**
     * Mirror of onFollowSucceeded: the first matching row gets isFollow = 0.
     */
    @Override public void onUnfollowSucceeded(long followId, int totalNum) {
        if (followAdapter != null && followAdapter.getData() != null) {
            for (FollowInfo followInfo : followAdapter.getData()) {
                if (followInfo.userInfo != null && followInfo.userInfo.uId == followId) {
                    followInfo.isFollow = 0;
                    followAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override public void onUnfollowError(long followId, int code, String message, String firstErrorDesc) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ErrorProcessor.showError(getActivity(), code, message, firstErrorDesc);
        }
    }
}
