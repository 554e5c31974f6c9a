/*
 * Shows the announcements of the asset whose id arrives in the asset_id extra, 20 per page.
 * initLayout builds a NewsPresenter for that asset id and sets the loading state; onLoadingStarted
 * requests the latest page and onRefresh the next one. The NewsView callbacks then replace the
 * list, append to it or show the empty state, and errors from the two kinds of request are handled
 * separately. Row taps go to AnnouncementItemClickListener.
 */
package com.valnovan.android.fenjile.quotation.market.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.quotation.market.adapter.NewsAdapter;
import com.valnovan.android.fenjile.quotation.market.callback.NewsView;
import com.valnovan.android.fenjile.quotation.market.model.News;
import com.valnovan.android.fenjile.quotation.market.presenter.NewsPresenter;
import com.valnovan.android.libui.state.StateProvider;

import java.util.List;

/**
 * All announcements of one asset, newest first; pulling up at the end loads the next page.
 */
public class AnnouncementActivity extends BaseActivity implements NewsView {

    private ListView listView;
    NewsAdapter adapter;
    private NewsPresenter presenter;

    public static void start(Context context, String assetId) {
        Intent intent = new Intent(context, AnnouncementActivity.class);
        intent.putExtra("asset_id", assetId);
        context.startActivity(intent);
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
        setTitle(R.string.fund_announcement);
        listView = ButterKnife.findById(contentView, R.id.single_list);
        adapter = new NewsAdapter(this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AnnouncementItemClickListener(this));

        // The presenter is bound to one asset id for the whole screen; a missing extra passes
        // null.
        presenter = new NewsPresenter(getIntent().getStringExtra("asset_id"));
        presenter.setView(this);
        setLoadMoreEnabled(true);

        setLoadState(StateProvider.ViewStatus.LOADING);
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();
        // The null check guards against a call before initLayout has built the presenter.
        if (presenter != null) {
            // The same page size of 20 is used for the first page and for each next page.
            presenter.loadLatest(this, 20);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (presenter != null) {
            // The next page is appended through showMoreNews; hideMoreLoading and onLoadMoreError
            // both end the paging indicator.
            presenter.loadMore(this, 20);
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
    public void showLatestNews(List<News> news) {
        adapter.setData(news);
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Override
    public void showMoreNews(List<News> news) {
        adapter.addData(news);
        finishLoading();
    }

    @Override
    public void hideLatestLoading() {
        // No news for the first page clears the adapter and shows the empty state.
        adapter.setData(null);
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    @Override
    public void hideMoreLoading() {
        finishLoading();
    }

    /**
     * A list already on screen stays; only a first load ends in the error state.
     */
    @Override
    public void onError(int code, String msg, String timestamp) {
        // Refreshing is ended before the error is shown, so the indicator stops whether or not the
        // error state follows.
        finishRefreshing();
        ErrorProcessor.showError(this, code, msg, timestamp);
        if (refreshHelper.contentView.status != StateProvider.ViewStatus.SUCCESS) {
            setLoadState(StateProvider.ViewStatus.ERROR);
        }
    }

    @Override
    public void onLoadMoreError(int code, String msg, String timestamp) {
        // A failed next page keeps the list shown and only ends the paging indicator.
        finishLoading();
        ErrorProcessor.showError(this, code, msg, timestamp);
    }
}
