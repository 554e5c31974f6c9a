/*
 * Shows the latest announcements for one asset as a short list. newInstance stores the asset id in
 * the arguments. initLayout reads that id, builds a NewsPresenter for it, attaches this fragment
 * as the presenter's view and sets the LOADING state. The presenter answers through the NewsView
 * callbacks, which fill the list and set the SUCCESS, ERROR or EMPTY state.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.os.Bundle;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.quotation.market.adapter.NewsAdapter;
import com.valnovan.android.fenjile.quotation.market.callback.NewsView;
import com.valnovan.android.fenjile.quotation.market.model.News;
import com.valnovan.android.fenjile.quotation.market.presenter.NewsPresenter;
import com.valnovan.android.libui.LinearListView;
import com.valnovan.android.libui.state.StateProvider;

import java.util.List;

public class FundAnnouncementFragment extends BaseFragment implements NewsView {
    private LinearListView listView;
    private View moreView;

    private NewsPresenter presenter;
    /**
     * Package-visible so FundAnnouncementItemClickListener can read rows. It stays null until the
     * first successful load.
     */
    NewsAdapter adapter;
    /**
     * Also read by FundAnnouncementMoreClickListener, which opens the full list for the same
     * asset.
     */
    String assetId;

    public FundAnnouncementFragment() {
    }

    public static FundAnnouncementFragment newInstance(String assetId) {
        FundAnnouncementFragment fragment = new FundAnnouncementFragment();
        Bundle args = new Bundle();
        args.putString("asset_id", assetId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isCompact() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_fund_announcement;
    }

    @Override


    public void initLayout(View view) {
        listView = (LinearListView) view.findViewById(R.id.frag_fund_announcement_list);
        moreView = view.findViewById(R.id.frag_fund_announcement_more);
        // Falls back to an empty id when the fragment was created without arguments rather than
        // through newInstance.
        assetId = getArguments() != null ? getArguments().getString("asset_id") : "";

        presenter = new NewsPresenter(assetId);
        presenter.setView(this);
        setLoadState(StateProvider.ViewStatus.LOADING);
    }

    /**
     * 开始加载数据
     */
    @Override
    public void onLoadingStarted() {
        // Asks for 5 items. showLatestNews tests the count against the same number, so the two
        // must change together.
        presenter.loadLatest(getActivity(), 5);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is null if initLayout never ran, hence the check.
            presenter.detachView();
        }
    }

    @Override
    public void showLatestNews(List<News> news) {
        adapter = new NewsAdapter(getActivity(), news);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FundAnnouncementItemClickListener(this));
        // A full page hints that there is more: 5 rows show the more link, while 3 rows hide it
        // and clear its click handler.
        if (adapter.getCount() == 5) {
            moreView.setVisibility(View.VISIBLE);
            moreView.setOnClickListener(new FundAnnouncementMoreClickListener(this));
        } else {
            moreView.setVisibility(View.GONE);
            moreView.setOnClickListener(null);
        }
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Override
    public void onError(int code, String err, String requestId) {
        setLoadState(StateProvider.ViewStatus.ERROR);
    }

    @Override
    public void hideLatestLoading() {
        if (adapter != null) {
            // Clears any rows from an earlier load before the EMPTY state is shown.
            adapter.setData(null);
        }
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    @Override
    public void onLoadMoreError(int code, String err, String requestId) {

    }

    @Override
    public void showMoreNews(List<News> news) {

    }

    @Override
    public void hideMoreLoading() {

    }
}
