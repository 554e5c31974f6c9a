/*
 * Shows the system messages as a paged list in one ListView, with a SystemMessageApi presenter
 * fetching pages and answering through the MessageListView callbacks. initLayout wires the
 * adapter, the item click listener and the presenter, turns on load-more, and then sets the
 * loading state. Refresh callbacks replace the adapter's rows and set SUCCESS or EMPTY, while
 * load-more callbacks append rows and end the loading indicator. The presenter is the only shared
 * collaborator, and each lifecycle hook that uses it checks it for null first.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.user.adapter.SystemMessageAdapter;
import com.valnovan.android.fenjile.user.api.SystemMessageApi;
import com.valnovan.android.fenjile.user.model.SystemMessage;
import com.valnovan.android.fenjile.user.view.MessageListView;
import com.valnovan.android.libui.state.StateProvider;

import java.util.List;

/**
 * The system messages; a message with a link opens it. Pulling loads the latest page, reaching the
 * end loads the older ones.
 */
public class SystemMessageActivity extends BaseActivity implements MessageListView<SystemMessage> {

    private ListView mListView;
    /**
     * Package-private, not private, so other classes in this package can reach the adapter.
     */
    SystemMessageAdapter mAdapter;
    private SystemMessageApi presenter;

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_list;
    }

    @Override
    public void initLayout(View contentView) {
        mListView = ButterKnife.findById(contentView, R.id.single_list);
        // Starts with no rows; onRefreshSuccess fills it later.
        mAdapter = new SystemMessageAdapter(this, null);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new SystemMessageItemClickListener(this));

        presenter = new SystemMessageApi();
        presenter.setView(this);
        setLoadMoreEnabled(true);

        // Set last, once the presenter exists, because onLoadingStarted asks it for the first
        // page.
        setLoadState(StateProvider.ViewStatus.LOADING);
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();
        if (presenter != null) {
            presenter.loadLatest(this);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (presenter != null) {
            presenter.loadMore(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onRefreshSuccess(List<SystemMessage> messages) {
        // Replaces every row, so a refreshed page never shows beside the rows it supersedes.
        mAdapter.setData(messages);
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Override
    public void onRefreshEmpty() {
        // Null clears the rows, so an empty result never leaves stale messages under the empty
        // state.
        mAdapter.setData(null);
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    /**
     * A list already on screen stays; only a first load ends in the error state.
     */
    @Override
    public void onRefreshError(int code, String title, String message) {
        // Stops the pull indicator first, because the load state may be left unchanged below.
        finishRefreshing();
        ErrorProcessor.showError(this, code, title, message);
        // For example, a failing first load (status LOADING) or a failure after an empty result
        // (EMPTY) both switch to ERROR.
        if (refreshHelper.contentView.status != StateProvider.ViewStatus.SUCCESS) {
            setLoadState(StateProvider.ViewStatus.ERROR);
        }
    }

    @Override
    public void onLoadMoreSuccess(List<SystemMessage> messages) {
        // Appends after the rows already shown; finishLoading then ends the load-more indicator.
        mAdapter.addData(messages);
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
        ErrorProcessor.showError(this, code, title, message);
    }
}
