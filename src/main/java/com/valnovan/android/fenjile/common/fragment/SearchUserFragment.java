/*
 * User search screen whose results can also be followed or unfollowed. Searches go through the
 * shared presenter inherited from SearchFragment, while follow actions go through this fragment's
 * own FollowPresenter, which reports back through the FollowCallback methods. followedUsers holds
 * users whose request is in flight: the listener classes add a user when the presenter call
 * returns true, and each success or error callback removes the entry with the matching uId. Each
 * success callback also flips the user's following flag, posts an EmptyHolder event and redraws
 * the list.
 */
package com.valnovan.android.fenjile.common.fragment;

import android.os.Bundle;
import android.view.View;

import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.adapter.UserAdapter;
import com.valnovan.android.fenjile.common.event.EmptyHolder;
import com.valnovan.android.fenjile.user.api.FollowPresenter;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.user.view.FollowCallback;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.libui.state.StateProvider;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchUserFragment extends SearchFragment<UserInfo> implements FollowCallback {

    UserAdapter userAdapter;
    FollowPresenter userPresenter;
    /**
     * Users with a pending follow or unfollow request; the listener classes in this package add to
     * it directly.
     */
    Set<UserInfo> followedUsers = new HashSet<>();

    public static SearchUserFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        SearchUserFragment fragment = new SearchUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initLayout(View v) {
        // The presenter is created and bound here, and onDestroy detaches it.
        userPresenter = new FollowPresenter();
        userPresenter.setView(this);
        userAdapter = new UserAdapter(getContext(), null);
        super.initLayout(v);
        mSingleList.setAdapter(userAdapter);
        userAdapter.setUserActionListener(new SearchUserActionListener(this));
        // Tapping a row opens the profile, while the row buttons go through
        // SearchUserActionListener.
        mSingleList.setOnItemClickListener(new UserItemClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onDestroy runs before initLayout ever created the presenter.
        if (userPresenter != null) {
            userPresenter.detachView();
        }
    }

    @Override
    public void onSearch(String latString) {
        presenter.searchUser(getContext(), latString);
        userAdapter.setKeyword(latString);
    }

    @Override
    public String getHistoryKey() {
        return "search_user_history";
    }

    @Override
    public void onDataLoaded(List<UserInfo> list) {
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        userAdapter.setData(list);
        mSingleList.setSelection(0);
    }

    @Override
    public void onFollowSucceeded(long uId, int relation) {
        for (UserInfo user : followedUsers) {
            if (user.userInfo.uId == uId) {
                UserUtils.setFollowing(user, true);
                // Removing during the for-each works only because the loop breaks at once; a
                // further iteration after the remove would throw ConcurrentModificationException.
                followedUsers.remove(user);
                break;
            }
        }
        // This runs even when no pending user matched, so every success posts the event and
        // refreshes the list.
        EventBus.getDefault().post(new EmptyHolder());
        userAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttentionError(long uId, int errCode, String errMsg, String url) {
        // The error path only drops the pending entry; the following flag and the list stay as
        // they were.
        ErrorProcessor.showError(getContext(), errCode, errMsg, url);
        for (UserInfo user : followedUsers) {
            if (user.userInfo.uId == uId) {
                followedUsers.remove(user);
                break;
            }
        }
    }

    @Override
    public void onUnfollowSucceeded(long uId, int relation) {
        for (UserInfo user : followedUsers) {
            if (user.userInfo.uId == uId) {
                UserUtils.setFollowing(user, false);
                followedUsers.remove(user);
                break;
            }
        }
        EventBus.getDefault().post(new EmptyHolder());
        userAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUnfollowError(long uId, int errCode, String errMsg, String url) {
        ErrorProcessor.showError(getContext(), errCode, errMsg, url);
        for (UserInfo user : followedUsers) {
            if (user.userInfo.uId == uId) {
                followedUsers.remove(user);
                break;
            }
        }
    }
}
