package com.valnovan.android.fenjile.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.user.adapter.CommentMessageAdapter;
import com.valnovan.android.fenjile.user.api.CommentPresenter;
import com.valnovan.android.fenjile.user.model.CommentMessage;
import com.valnovan.android.fenjile.user.view.MessageListView;
import com.valnovan.android.libui.state.StateProvider;

import java.util.List;

/**
 * The comments received by the user, or the ones the user wrote; pulling loads the latest page,
 * reaching the end loads the older ones.
 */
public class CommentMessageFragment extends BaseFragment implements MessageListView<CommentMessage> {

    private ListView listView;
    private CommentMessageAdapter adapter;
    private CommentPresenter presenter;

    /**
     * receive picks which comments the presenter loads. initLayout reads the same "receive" key
     * back.
     */
    public static CommentMessageFragment newInstance(boolean receive) {
        Bundle args = new Bundle();
        args.putBoolean("receive", receive);
        CommentMessageFragment fragment = new CommentMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment_message;
    }

    @Override
    public void initLayout(View view) {
        // Without arguments the received comments are shown.
        boolean receive = getArguments() == null || getArguments().getBoolean("receive", true);
        presenter = new CommentPresenter(receive);
        presenter.setView(this);

        listView = (ListView) view.findViewById(android.R.id.list);
        // The adapter's context must be the activity: its reply button opens a login dialog on it.
        adapter = new CommentMessageAdapter(host, null);
        listView.setAdapter(adapter);
        // The item click listener holds this fragment, so it can reach the adapter and host.
        listView.setOnItemClickListener(new CommentMessageItemClickListener(this));
        // Load-more is switched on before the LOADING state starts the first fetch.
        setLoadMoreEnabled(true);

        // Setting LOADING triggers onLoadingStarted and the first fetch.
        setLoadState(StateProvider.ViewStatus.LOADING);
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();
        // The first fetch, started by the LOADING state, always goes through loadLatest.
        presenter.loadLatest(getContext());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadMore(getContext());
    }

    @Override
    public void onRefreshSuccess(List<CommentMessage> messages) {
        // A refresh replaces everything in the adapter, while a load-more appends to it.
        adapter.setData(messages);
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Override
    public void onRefreshEmpty() {
        // An empty result also clears rows shown earlier before the empty state appears.
        adapter.setData(null);
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    /**
     * A list already on screen stays; only a first load ends in the error state.
     */
    @Override
    public void onRefreshError(int code, String title, String message) {
        finishRefreshing();
        ErrorProcessor.showError(host, code, title, message);
        if (refreshHelper.contentView.status != StateProvider.ViewStatus.SUCCESS) {
            setLoadState(StateProvider.ViewStatus.ERROR);
        }
    }

    @Override
    public void onLoadMoreSuccess(List<CommentMessage> messages) {
        adapter.addData(messages);
        finishLoading();
    }

    @Override
    public void onLoadMoreEmpty() {
        finishLoading();
    }

    /**
     * Unlike onRefreshError, a failed load-more never changes the load state, so the rows already
     * shown stay.
     */
    @Override
    public void onLoadMoreError(int code, String title, String message) {
        finishLoading();
        ErrorProcessor.showError(host, code, title, message);
    }
}
