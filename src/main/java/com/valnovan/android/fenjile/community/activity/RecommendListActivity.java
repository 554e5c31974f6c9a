/*
 * Shows the recommended users in a list and keeps each row's follow state current. initLayout
 * wires a RecommendationPresenter for the list and a FollowPresenter for follow and unfollow, both
 * reporting back to this activity, then sets the loading state; the list request itself is made in
 * onLoadingStarted. Results arrive through the RecommendView and FollowCallback methods, which set
 * the adapter's data or one user's follow state and move the load state among success, empty and
 * error. Both presenters are detached in onDestroy.
 */
package com.valnovan.android.fenjile.community.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.community.adapter.RecommendedAttentionAdapter;
import com.valnovan.android.fenjile.community.model.RecommendedAttention;
import com.valnovan.android.fenjile.community.presenter.RecommendationPresenter;
import com.valnovan.android.fenjile.community.view.RecommendView;
import com.valnovan.android.fenjile.user.api.FollowPresenter;
import com.valnovan.android.fenjile.user.view.FollowCallback;
import com.valnovan.android.libui.state.StateProvider;

import java.util.List;

/**
 * 推荐关注: the recommended users with their fans count and a follow / unfollow button each.
 */
public class RecommendListActivity extends BaseActivity implements RecommendView, FollowCallback {

    ListView mListView;

    RecommendationPresenter presenter;
    /**
     * Package-visible so the follow click listener and the unfollow dialog listener can call it.
     */
    FollowPresenter followPresenter;

    RecommendedAttentionAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, RecommendListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_list;
    }

    @Override
    public void initLayout(View contentView) {
        mListView = (ListView) contentView.findViewById(R.id.recommend_list);

        presenter = new RecommendationPresenter();
        presenter.setView(this);

        followPresenter = new FollowPresenter();
        followPresenter.setView(this);

        // The adapter starts with no data; onRecommendationsLoaded fills it.
        adapter = new RecommendedAttentionAdapter(activity, null);
        adapter.setOnFollowClickListener(new RecommendFollowClickListener(this));
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new RecommendItemClickListener(this));

        setLoadState(StateProvider.ViewStatus.LOADING);
    }

    @Override
    public void onLoadingStarted() {
        presenter.loadLatestRecommendations(activity);
    }

    @Override
    public void onRecommendationsLoaded(List<RecommendedAttention> attentions) {
        adapter.setData(attentions);
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Override
    public void onRecommendationsCleared() {
        adapter.setData(null);
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    @Override
    public void onRecommendError(int code, String message, String detail) {
        ErrorProcessor.showError(activity, code, message, detail);
        // The error state replaces any list on screen.
        setLoadState(StateProvider.ViewStatus.ERROR);
    }

    @Override
    public void onFollowSucceeded(long userId, int fansNum) {
        // Only the row with this user id changes, taking the follow flag and the fans count passed
        // back.
        adapter.updateFollowState(userId, true, fansNum);
    }

    @Override
    public void onAttentionError(long userId, int code, String message, String detail) {
        // A failed follow only shows the error; the row keeps its previous state.
        ErrorProcessor.showError(activity, code, message, detail);
    }

    @Override
    public void onUnfollowSucceeded(long userId, int fansNum) {
        adapter.updateFollowState(userId, false, fansNum);
    }

    @Override
    public void onUnfollowError(long userId, int code, String message, String detail) {
        ErrorProcessor.showError(activity, code, message, detail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover an activity destroyed before initLayout created the presenters.
        if (presenter != null) {
            presenter.detachView();
        }
        if (followPresenter != null) {
            followPresenter.detachView();
        }
    }
}
