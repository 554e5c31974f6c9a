/*
 * Shows the likes received as a paged list, with a LikeMessageLoader presenter fetching pages and
 * answering through the MessageListView callbacks. initLayout creates the presenter before setting
 * the loading state, because that state change runs onLoadingStarted, which uses the presenter
 * without a null check. Refresh callbacks replace the adapter's rows and set SUCCESS or EMPTY,
 * while load-more callbacks append rows and end the loading indicator. The adapter and error
 * messages use the host activity, and the presenter gets getContext().
 */
package com.valnovan.android.fenjile.user.fragment;

import android.view.View;
import android.widget.ListView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.user.adapter.LikeMessageAdapter;
import com.valnovan.android.fenjile.user.api.LikeMessageLoader;
import com.valnovan.android.fenjile.user.model.LikeMessage;
import com.valnovan.android.fenjile.user.view.MessageListView;
import com.valnovan.android.libui.state.StateProvider;

import java.util.List;

/**
 * The likes the user's posts and comments received; pulling loads the latest page, reaching the end
 * loads the older ones.
 */
public class LikeMessageFragment extends BaseFragment implements MessageListView<LikeMessage> {

    private ListView listView;
    private LikeMessageAdapter adapter;
    private LikeMessageLoader presenter;

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_like_message;
    }

    @Override
    public void initLayout(View view) {
        // Must come before setLoadState below, because onLoadingStarted and onRefresh call the
        // presenter without a null check.
        presenter = new LikeMessageLoader();
        presenter.setView(this);

        listView = (ListView) view.findViewById(android.R.id.list);
        // Starts with no rows; onRefreshSuccess fills it later.
        adapter = new LikeMessageAdapter(host, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LikeMessageItemClickListener(this));
        setLoadMoreEnabled(true);

        // Setting LOADING triggers onLoadingStarted and the first fetch.
        setLoadState(StateProvider.ViewStatus.LOADING);
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();
        presenter.loadLatest(getContext());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadMore(getContext());
    }

    @Override
    public void onRefreshSuccess(List<LikeMessage> messages) {
        // Replaces every row instead of appending to them.
        adapter.setData(messages);
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Override
    public void onRefreshEmpty() {
        // Null clears the rows, so the empty state shows no stale likes.
        adapter.setData(null);
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    /**
     * A list already on screen stays; only a first load ends in the error state.
     */
    @Override
    public void onRefreshError(int code, String title, String message) {
        // Stops the pull indicator first, because the load state may be left unchanged below.
        finishRefreshing();
        ErrorProcessor.showError(host, code, title, message);
        // For example, a failure while the status is still LOADING or already EMPTY switches to
        // ERROR.
        if (refreshHelper.contentView.status != StateProvider.ViewStatus.SUCCESS) {
            setLoadState(StateProvider.ViewStatus.ERROR);
        }
    }

    @Override
    public void onLoadMoreSuccess(List<LikeMessage> messages) {
        // Appends after the rows already shown before ending the load-more indicator.
        adapter.addData(messages);
        finishLoading();
    }

    @Override
    public void onLoadMoreEmpty() {
        // Nothing is appended, and the rows already loaded stay.
        finishLoading();
    }

    @Override
    public void onLoadMoreError(int code, String title, String message) {
        finishLoading();
        // The list keeps its rows; the failure only shows the error message.
        ErrorProcessor.showError(host, code, title, message);
    }
}
