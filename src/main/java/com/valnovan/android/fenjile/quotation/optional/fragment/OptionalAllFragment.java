/*
 * Shows every optional asset in one horizontally scrollable list with a sortable title, and it
 * takes no filters. initLayout binds the views, creates the presenter and adapter, sets the
 * listeners, and shows LOADING. onLoadingStarted starts loadAssets, and the presenter answers
 * through showData, showEmpty, showError or setConvertDown. Becoming visible starts presenter
 * requests, and becoming hidden cancels them. The static OptionalRefreshFlag.allFund marks a
 * pending refresh, which refreshIfNeeded consumes on resume, on show, or when user info changes.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.GestureDetector;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.optional.view.OptionalAllView;
import com.valnovan.android.fenjile.quotation.optional.adapter.OptionalAssetAdapter;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAsset;
import com.valnovan.android.fenjile.quotation.optional.portfolio.OptionalAssetPresenter;
import com.valnovan.android.fenjile.quotation.optional.sort.AssetSortField;
import com.valnovan.android.fenjile.quotation.optional.sort.OptionalRefreshFlag;
import com.valnovan.android.fenjile.quotation.optional.widget.OptionalAllFundListTitle;
import com.valnovan.android.fenjile.common.event.FlagHolder;
import com.valnovan.android.libui.horizontalscrollablelist.HorizontalScrollableListView;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 全部
 */

public class OptionalAllFragment extends OptionalEmptyView implements OptionalAllView {
    /**
     * Returns a fragment with no arguments. This list reads no filters from arguments.
     */
    public static OptionalAllFragment newInstance() {
        return new OptionalAllFragment();
    }

    @Bind(R.id.optional_all_fund_list_title)
    OptionalAllFundListTitle mFundListTitle;
    @Bind(R.id.optional_all_fund_list)
    HorizontalScrollableListView mMarketMFundList;

    /**
     * Created in initLayout. The null checks in the lifecycle callbacks cover calls that arrive
     * before that.
     */
    OptionalAssetPresenter presenter;
    OptionalAssetAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_optional_all;
    }

    @Override
    public void initLayout(View root) {
        // Must run first, because the rest of initLayout uses both bound views.
        ButterKnife.bind(this, root);

        presenter = new OptionalAssetPresenter();
        presenter.setView(this);

        mMarketMFundList.addFooterView(new View(getContext()));
        adapter = new OptionalAssetAdapter(getContext(), null);
        mMarketMFundList.setAdapter(adapter);
        mFundListTitle.setListener(new AllFundTitleListener(this));
        mMarketMFundList.setOnHorizontalScrollListener(new AllFundScrollListener(this));
        mMarketMFundList.setOnItemClickListener(new AllFundItemClickListener(this));
        gestureDetector = new GestureDetector(getContext(), new AllFundGestureListener(this));
        mMarketMFundList.setOnTouchListener(new AllFundTouchListener(this));

        // Stays in LOADING until the presenter calls showData, showEmpty or showError.
        setLoadState(ViewStatus.LOADING);
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches the presenter while paused. onResume attaches it again.
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void onLoadingStarted() {
        // Loads all assets without filter parameters.
        if (presenter != null) presenter.loadAssets(getContext());
    }

    GestureDetector gestureDetector;

    @Override
    public void setConvertDown(boolean isShowSpaceArbitrage) {
        mFundListTitle.setSpaceArbitrageVisible(isShowSpaceArbitrage);
        adapter.setShowSpaceArbitrage(isShowSpaceArbitrage);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Starts presenter requests when the tab becomes visible. onNoLongerVisible cancels them.
        if (presenter != null) presenter.requestAssets(getContext());
    }

    @Override
    public void onNoLongerVisible() {
        super.onNoLongerVisible();
        if (presenter != null) presenter.cancelRequest(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause detached the presenter; a reload after the return needs the view back
        if (presenter != null) presenter.setView(this);
        refreshIfNeeded();
    }

    @Override
    public void onShow() {
        super.onShow();
        refreshIfNeeded();
    }

    @Subscribe
    public void onUserInfoChanged(FlagHolder flag) {
        // Only an enabled flag marks the all-assets list as needing a refresh. It then tries to
        // refresh right away.
        if (flag.enabled) {
            OptionalRefreshFlag.allFund = true;
            refreshIfNeeded();
        }
    }

    /**
     * While the user-visible hint is false, the flag stays set for a later onShow or onResume.
     * Once visible, the flag is cleared even when no reload follows, because refreshHelper is null
     * or a load is already in progress.
     */
    private void refreshIfNeeded() {
        if (OptionalRefreshFlag.allFund && viewCreated) {
            if (getUserVisibleHint()) {
                OptionalRefreshFlag.allFund = false;
                if (refreshHelper != null && refreshHelper.contentView.status != StateProvider.ViewStatus.LOADING) {
                    reloadPage();
                }
            }
        }
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return true;
    }

    @Override
    public void showData(List<OptionalAsset> dataList, AssetSortField sortField, SortDirection direction, boolean scrollToTop) {
        // Fills the adapter before switching to SUCCESS, then shows the presenter's sort field and
        // direction in the title.
        adapter.setData(dataList);

        setLoadState(ViewStatus.SUCCESS);
        mFundListTitle.applySort(sortField, direction);

        // Moves the list back to its first row only when the presenter asks for it.
        if (scrollToTop) mMarketMFundList.setSelection(0);
    }

    @Override
    public void showEmpty() {
        setLoadState(ViewStatus.EMPTY);
    }

    @Override
    public void showError(int errorCode, String error, String requestId) {
        // Marks the page as ERROR first, then passes the code, error and request id to
        // ErrorProcessor.
        setLoadState(ViewStatus.ERROR);
        ErrorProcessor.showError(getContext(), errorCode, error, requestId);
    }
}
