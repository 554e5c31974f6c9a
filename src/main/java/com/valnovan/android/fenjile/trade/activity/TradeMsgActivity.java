/*
 * Lists the logged-in user's trade messages through a TradeMsgListLoader that reports back via the
 * MessageListView callbacks. onLoadingStarted asks for the latest page, and the refresh gesture
 * asks for more. Refresh results replace the adapter's data and set the page state, while
 * load-more results append or show a toast. The loader is created in initLayout and detached in
 * onDestroy, so the null checks cover callbacks that arrive before it exists.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.trade.adapter.TradeMsgAdapter;
import com.valnovan.android.fenjile.trade.model.TradeMsg;
import com.valnovan.android.fenjile.trade.presenter.TradeMsgListLoader;
import com.valnovan.android.fenjile.user.view.MessageListView;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;
import com.valnovan.android.utils.ToastUtils;

import java.util.List;

/**
 * Trade messages, newest first; pulling up loads the older ones.
 */
public class TradeMsgActivity extends BaseActivity implements MessageListView<TradeMsg> {
    @Bind(R.id.single_list)
    ListView mList;

    TradeMsgAdapter adapter;
    private TradeMsgListLoader loader;

    @Override
    public boolean requiresUserLogin() {
        // The page is only opened for a logged-in user.
        return true;
    }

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
        ButterKnife.bind(this);
        setTitle(R.string.title_trade_msg);

        // The loader gets its view before any load starts, so its results have somewhere to go.
        loader = new TradeMsgListLoader();
        loader.setView(this);
        // The adapter starts without data; the first page arrives through onRefreshSuccess.
        adapter = new TradeMsgAdapter(this, null);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new TradeMsgItemClickListener(this));
        // This text is shown when the load state becomes EMPTY.
        showMessageRes(R.string.list_trade_msg_empty);
        setLoadMoreEnabled(true);
        setLoadState(ViewStatus.LOADING);
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();
        if (loader != null) {
            // The first load, and any later reload, fetches the newest page and replaces the list.
            loader.loadLatest(this);
        }
    }

    @Override
    public void onRefresh() {
        // The load-more gesture fetches the page older than the last message shown.
        super.onRefresh();
        if (loader != null) {
            loader.loadMore(this);
        }
    }

    @Override
    public void onRefreshSuccess(List<TradeMsg> messages) {
        // The refresh indicator is stopped before the state changes, on success, empty and error
        // alike.
        finishRefreshing();
        setLoadState(ViewStatus.SUCCESS);
        adapter.setData(messages);
    }

    @Override
    public void onRefreshEmpty() {
        finishRefreshing();
        // Clearing the data keeps stale messages from staying under the empty state.
        adapter.setData(null);
        setLoadState(ViewStatus.EMPTY);
    }

    @Override
    public void onRefreshError(int code, String title, String message) {
        finishRefreshing();
        // On error the adapter keeps whatever it held; only the state and the error display
        // change.
        setLoadState(ViewStatus.ERROR);
        ErrorProcessor.showError(this, code, title, message);
    }

    @Override
    public void onLoadMoreSuccess(List<TradeMsg> messages) {
        finishLoading();
        // Older messages are appended after the ones already shown.
        adapter.addData(messages);
    }

    @Override
    public void onLoadMoreEmpty() {
        finishLoading();
        // An empty page only ends loading and shows a toast; the list is left unchanged.
        ToastUtils.show(this, getString(R.string.no_more_data));
    }

    @Override
    public void onLoadMoreError(int code, String title, String message) {
        finishLoading();
        // A load-more failure keeps the list and load state as they were.
        ErrorProcessor.showError(this, code, title, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loader != null) {
            // This pairs with loader.setView in initLayout.
            loader.detachView();
        }
    }
}
