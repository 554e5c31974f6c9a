/*
 * Shows the users who follow a given user, with pull-to-refresh and load-more, and lets each row
 * be followed or unfollowed. fansPresenter fetches pages and answers through showFollowList,
 * appendFollowList, showEmptyState or the error methods, each of which first ends the loading
 * indicator. followPresenter performs follow changes and reports back through onFollowSucceeded
 * and onUnfollowSucceeded, which patch the matching row in place. initLayout has to run before the
 * load, refresh and follow callbacks, since they use the presenters and adapter it creates.
 */
package com.valnovan.android.fenjile.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.user.adapter.AttentionFansAdapter;
import com.valnovan.android.fenjile.user.api.FollowListPresenter;
import com.valnovan.android.fenjile.user.api.FollowPresenter;
import com.valnovan.android.fenjile.user.model.FollowInfo;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.user.view.FollowListView;
import com.valnovan.android.fenjile.user.view.FollowCallback;
import com.valnovan.android.libui.state.StateProvider;

import java.util.Iterator;
import java.util.List;

public class FansFragment extends BaseFragment implements FollowCallback, FollowListView {
    private AttentionFansAdapter fansAdapter;
    private FollowListPresenter fansPresenter;
    /**
     * Package-visible so FansFollowCallback and FansUnfollowDialogListener can issue follow and
     * unfollow requests through it.
     */
    FollowPresenter followPresenter;
    private ListView listView;
    /**
     * Whose fans are listed; -1 when the arguments lack "user_id", and 0 when there are no
     * arguments at all.
     */
    private long userId;

    /**
     * The uid is stored under "user_id", the key initLayout reads back.
     */
    public static FansFragment newInstance(long uid) {
        FansFragment fragment = new FansFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void appendFollowList(List<FollowInfo> list) {
        finishLoading();
        // Adds a further page below the rows already shown, without touching the load state.
        fansAdapter.addData(list);
    }

    @Override
    public void finishRefresh() {
        finishLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_fans;
    }

    /**
     * Both presenters are created before the click listeners are attached, because those listeners
     * reach followPresenter through this fragment.
     */
    @Override
    public void initLayout(View view) {
        followPresenter = new FollowPresenter();
        followPresenter.setView(this);
        fansPresenter = new FollowListPresenter();
        fansPresenter.setView(this);
        listView = ((ListView) view.findViewById(android.R.id.list));
        setLoadMoreEnabled(true);
        fansAdapter = new AttentionFansAdapter(getContext(), null);
        listView.setAdapter(fansAdapter);
        fansAdapter.setFollowClickListener(new FansFollowCallback(this));
        listView.setOnItemClickListener(new FansItemClickListener(this));
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getLong("user_id", -1L);
        }
        setEmptyIconDefault(R.drawable.ic_empty_colorful);
        // Only when viewing one's own fans does the empty state get a text and an invite button;
        // other users' empty lists show just the icon.
        if (UserUtils.isCurrentUser(userId)) {
            showMessageRes(R.string.empty_fans);
            showMessageResWithAction(R.string.empty_fans_button, new FansInviteClickListener(this));
        }
        setLoadState(StateProvider.ViewStatus.LOADING);
        return;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();
        // Fetches the first page for userId; refreshes go through refreshFollowList instead.
        fansPresenter.loadFollowList(getContext(), userId);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        fansPresenter.refreshFollowList(getContext(), userId);
    }

    /**
     * Scans the rows in order and marks only the first one whose user matches as followed; for
     * rows with uIds 5, 9, 9 and userId 9, only the second row changes. Rows without a user are
     * skipped, and the code argument is not read.
     */
    @Override
    public void onFollowSucceeded(long userId, int code) {
        if ((fansAdapter != null) && (fansAdapter.getData() != null)) {
            Iterator iterator = fansAdapter.getData().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                FollowInfo info = ((FollowInfo) iterator.next());
                if ((info.userInfo != null) && (info.userInfo.uId == userId)) {
                    info.isFollow = 1;
                    fansAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        return;
    }

    /**
     * Mirrors onFollowSucceeded: clears the flag on the first matching row only.
     */
    @Override
    public void onUnfollowSucceeded(long userId, int code) {
        if ((fansAdapter != null) && (fansAdapter.getData() != null)) {
            Iterator iterator = fansAdapter.getData().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                FollowInfo info = ((FollowInfo) iterator.next());
                if ((info.userInfo != null) && (info.userInfo.uId == userId)) {
                    info.isFollow = 0;
                    fansAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        return;
    }

    @Override
    public void showEmptyState() {
        finishLoading();
        // Clears the rows so no stale list remains behind the empty view.
        fansAdapter.setData(null);
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    @Override
    public void onAttentionError(long uid, int code, String msg, String data) {
        // The error is shown only while the host activity exists and is not finishing.
        if ((getActivity() != null) && (!getActivity().isFinishing())) {
            ErrorProcessor.showError(getActivity(), code, msg, data);
        }
        return;
    }

    @Override
    public void showFollowList(List<FollowInfo> list) {
        finishLoading();
        fansAdapter.setData(list);
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Override
    public void showLoadError(int code, String msg, String data) {
        finishLoading();
        ErrorProcessor.showError(getActivity(), code, msg, data);
        setLoadState(StateProvider.ViewStatus.ERROR);
    }

    @Override
    public void showLoadMoreError(int code, String msg, String data) {
        finishLoading();
        ErrorProcessor.showError(getActivity(), code, msg, data);
    }

    @Override
    public void onUnfollowError(long userId, int code, String msg, String data) {
        if ((getActivity() != null) && (!getActivity().isFinishing())) {
            ErrorProcessor.showError(getActivity(), code, msg, data);
        }
        return;
    }

    /**
     * Detaches the list presenter so late responses do not reach this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fansPresenter != null) {
            fansPresenter.detachView();
        }
    }
}
