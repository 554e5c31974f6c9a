/*
 * Lists the posts for either an asset or a topic name, with paging, and lets the user write a new
 * post about it. start passes an asset's id and name, while launch passes only a topic name.
 * initLayout uses the asset id as the search key when there is one and the topic name otherwise,
 * and shows the name as the title. The first page is fetched in onLoadingStarted and later pages
 * in onRefresh, both with that key, and the PostListView callbacks fill or extend the adapter and
 * set the load state. The nav bar's right text opens PublishPostActivity, passing the asset id
 * when there is one.
 */
package com.valnovan.android.fenjile.community.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.community.adapter.PostListAdapter;
import com.valnovan.android.fenjile.community.model.Post;
import com.valnovan.android.fenjile.community.presenter.PostListPresenter;
import com.valnovan.android.fenjile.community.view.PostListView;
import com.valnovan.android.libui.state.StateProvider;

import java.util.List;

/**
 * 相关讨论: the posts about one asset (opened from its detail page) or one topic (a topic link in a
 * post), with a button to write a new post about it.
 */
public class TopicRelatedActivity extends BaseActivity implements PostListView {

    ListView mListView;

    PostListPresenter presenter;
    PostListAdapter adapter;

    /**
     * The asset id, or the topic name, the posts are searched by.
     */
    private String tagName;
    /**
     * Set only when started through start; whether it is present also decides which
     * PublishPostActivity entry is used.
     */
    private String assetId;

    public static void start(Context context, BaseAsset asset) {
        Intent intent = new Intent(context, TopicRelatedActivity.class);
        intent.putExtra("asset_id", asset.assetId);
        intent.putExtra("topic_name", asset.name);
        context.startActivity(intent);
    }

    public static void launch(Context context, long topicId, String topicName) {
        Intent intent = new Intent(context, TopicRelatedActivity.class);
        intent.putExtra("topic_name", topicName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_related;
    }

    @Override
    public void initLayout(View contentView) {
        assetId = getIntent().getStringExtra("asset_id");
        String topicName = getIntent().getStringExtra("topic_name");
        // Started from an asset, the asset id is the key and the asset name the title; started
        // through launch, assetId is null, so the topic name is the key.
        tagName = TextUtils.isEmpty(assetId) ? topicName : assetId;
        // With no name the title is left unchanged.
        if (!TextUtils.isEmpty(topicName)) {
            setTitle(topicName);
        }
        if (navBar != null) {
            navBar.setRightText(R.string.publish_post);
        }

        mListView = (ListView) contentView.findViewById(R.id.topic_related_list);
        presenter = new PostListPresenter();
        presenter.setView(this);
        adapter = new PostListAdapter(activity, null);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new PostItemClickListener(this));

        // Paging is turned on here; onRefresh then asks for the next page with the same key.
        setLoadMoreEnabled(true);
        setLoadState(StateProvider.ViewStatus.LOADING);
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onLoadingStarted() {
        presenter.fetchSearchPosts(activity, tagName);
    }

    @Override
    public void onRefresh() {
        // Requests the page after those already loaded, with the same search key. onMoreLoaded,
        // onRefreshFailed and onRefreshFinished each end the paging indicator with finishLoading.
        presenter.fetchNextSearchPosts(activity, tagName);
    }

    // write a post about this asset or topic
    @Override
    public void onRightTextClick(TextView rightTextView) {
        if (TextUtils.isEmpty(assetId)) {
            PublishPostActivity.start(activity);
        } else {
            PublishPostActivity.startWithAssetId(activity, assetId);
        }
    }

    @Override
    public void onLoadSucceeded(String requestTag, List<Post> posts) {
        // A first page replaces the list rather than adding to it.
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        adapter.setData(posts);
    }

    @Override
    public void onLoadFailed(String requestTag, int code, String message, String detail) {
        ErrorProcessor.showError(activity, code, message, detail);
        finishRefreshing();

        // A list already shown stays on screen; only a failed first load switches to the error
        // state.
        if (refreshHelper.contentView.status != StateProvider.ViewStatus.SUCCESS) {
            setLoadState(StateProvider.ViewStatus.ERROR);
        }
    }

    @Override
    public void onLoadEmpty(String requestTag) {
        // No posts clears the adapter and shows the empty state.
        adapter.setData(null);
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    @Override
    public void onMoreLoaded(String requestTag, List<Post> posts) {
        // Next-page posts are appended after those already shown.
        adapter.addData(posts);
        finishLoading();
    }

    @Override
    public void onRefreshFailed(String requestTag, int code, String message, String detail) {
        ErrorProcessor.showError(activity, code, message, detail);
        finishLoading();
    }

    @Override
    public void onRefreshFinished(String requestTag) {
        finishLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
