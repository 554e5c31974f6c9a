/*
 * Shows the user's optional B-fund list as a horizontally scrollable list under a sortable title.
 * initLayout binds the views, reads the filter arguments, creates the presenter and adapter, and
 * shows LOADING. onLoadingStarted then asks the presenter to load with the current filters. The
 * presenter answers through showBFunds, showEmpty or onError. A FundDetailData event for this
 * activity with type 5 replaces the filters, reloads the list, and posts a RangeParams. The static
 * OptionalRefreshFlag.bFund marks a pending refresh, which refreshIfNeeded consumes on resume, on
 * show, or when user info changes.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.event.FlagHolder;
import com.valnovan.android.fenjile.common.model.SortBFund;
import com.valnovan.android.fenjile.quotation.market.adapter.SortBFundAdapter;
import com.valnovan.android.fenjile.quotation.market.callback.SortBFundView;
import com.valnovan.android.fenjile.quotation.market.holder.FundDetailData;
import com.valnovan.android.fenjile.quotation.market.holder.RangeParams;
import com.valnovan.android.fenjile.quotation.market.model.FundCrop;
import com.valnovan.android.fenjile.quotation.market.sort.BFundSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.market.widget.BFundListTitle;
import com.valnovan.android.fenjile.quotation.optional.portfolio.OptionalBFundPresenter;
import com.valnovan.android.fenjile.quotation.optional.sort.OptionalRefreshFlag;
import com.valnovan.android.libui.horizontalscrollablelist.HorizontalScrollableListView;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.DeviceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 自选 B基金
 */

public class OptionalBFundFragment extends OptionalEmptyView implements SortBFundView {
    /**
     * Sets no arguments, so the filters stay null or zero until a bundle or a FundDetailData event
     * supplies them.
     */
    public static OptionalBFundFragment newInstance() {
        return new OptionalBFundFragment();
    }

    @Bind(R.id.b_fund_list_title)
    BFundListTitle mBFundListTitle;
    @Bind(R.id.market_b_fund_list)
    HorizontalScrollableListView mMarketBFundList;

    /**
     * Created with null data in initLayout. showBFunds later replaces its data.
     */
    SortBFundAdapter adapter;

    @Override
    public boolean isAnalyticsEnabled() {
        return true;
    }

    /**
     * Created in initLayout. The null checks in the lifecycle callbacks cover calls that arrive
     * before that.
     */
    OptionalBFundPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_b_fund_list;
    }

    //ids
    private List<Long> themeIds;

    private List<String> markets;

    /**
     * Read from the "b_turnover" key, with 0 when the key is absent. It travels as
     * FundDetailData.endTime.
     */
    private long turnover;

    /**
     * Set only by the FundDetailData event, from its label. It is exported only by buildParams and
     * is not passed to the presenter.
     */
    private String sortKey;

    private List<FundCrop> fundCrops;


    @Override
    public void initLayout(View root) {
        // Must run first, because the following lines use both bound views.
        ButterKnife.bind(this, root);
        readArguments(getArguments());

        presenter = new OptionalBFundPresenter();
        presenter.setView(this);
        mMarketBFundList.addFooterView(new View(getContext()));

        adapter = new SortBFundAdapter(getContext(), null);
        mMarketBFundList.setAdapter(adapter);
        mBFundListTitle.setListener(new BFundTitleListener(this));

        mMarketBFundList.setOnHorizontalScrollListener(new BFundScrollListener(this));
        mMarketBFundList.setOnItemClickListener(new BFundItemClickListener(this));
        gestureDetector = new GestureDetector(getContext(), new BFundGestureListener(this));
        mMarketBFundList.setOnTouchListener(new BFundTouchListener(this));

        // Stays in LOADING until the presenter calls showBFunds, showEmpty or onError.
        setLoadState(ViewStatus.LOADING);
    }

    @Override
    public void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        // Any non-null bundle overwrites all four filter fields, using null or 0 for absent keys.
        // initLayout reads getArguments too, so whichever of the two calls runs later decides the
        // values.
        readArguments(savedInstanceState);
    }

    /**
     * A null bundle leaves the fields unchanged. sortKey is never read from a bundle.
     */
    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            themeIds = DeviceUtils.cast(arguments.getSerializable("theme_ids"));
            markets = DeviceUtils.cast(arguments.getSerializable("markets"));
            fundCrops = DeviceUtils.cast(arguments.getSerializable("fund_crop"));
            turnover = arguments.getLong("b_turnover", 0);
        }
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
        super.onLoadingStarted();
        // Passes the four filter fields. sortKey is not sent.
        if (presenter != null)
            presenter.loadOptionalBFunds(getContext(), themeIds, turnover, markets, fundCrops);
    }

    /**
     * Uses the same mapping that onEventMainThread reads back. That mapping is turnover to
     * endTime, markets to tags, fundCrops to crops, and sortKey to label. It leaves name and type
     * unset.
     */
    public FundDetailData buildParams() {
        FundDetailData data = new FundDetailData();
        data.ids = themeIds;
        data.endTime = turnover;
        data.crops = fundCrops;
        data.tags = markets;
        data.label = sortKey;
        return data;
    }

    /**
     * True if any list is non-empty or turnover is non-zero. sortKey is ignored. For example,
     * empty lists with turnover 100 give true.
     */
    public boolean hasFilter() {
        return !CollectionUtils.isEmpty(themeIds)
                || turnover != 0
                || !CollectionUtils.isEmpty(markets)
                || !CollectionUtils.isEmpty(fundCrops);
    }

    @Override
    public void showBFunds(List<SortBFund> dataList, BFundSortKey sortField, SortDirection direction, boolean scrollToTop) {
        // Fills the adapter before switching to SUCCESS, then shows the presenter's sort key and
        // direction in the title.
        adapter.setData(dataList);

        setLoadState(ViewStatus.SUCCESS);
        mBFundListTitle.setSortState(sortField, direction);

        // Moves the list back to its first row only when the presenter asks for it.
        if (scrollToTop) mMarketBFundList.setSelection(0);
    }

    @Override
    public void showEmpty() {
        setLoadState(ViewStatus.EMPTY);
    }

    @Override
    public void onError(int type, String error, String message) {
        setLoadState(ViewStatus.ERROR);
        // Marks the page as ERROR first, then passes the three error values to ErrorProcessor.
        ErrorProcessor.showError(getContext(), type, error, message);
    }

    @Subscribe
    public void onEventMainThread(FundDetailData data) {
        // Accepts only events whose name equals this activity's hashCode as a string and whose
        // type is 5. The A-fund list uses type 4, so each of the two lists takes only its own
        // events.
        if (TextUtils.equals(data.name, String.valueOf(getActivity().hashCode()))
                && data.type == 5) {
            themeIds = data.ids;
            markets = data.tags;
            fundCrops = data.crops;
            turnover = data.endTime;
            sortKey = data.label;

            // Runs after all fields are replaced, so the reload uses the new filters.
            reloadPage();

            // Reports to the same activity, using type 5, whether any filter is now active, based
            // on the values just stored.
            EventBus.getDefault().post(new RangeParams(getActivity().hashCode(),
                    5,
                    hasFilter()));
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Requests start when the tab becomes visible and are cancelled in onNoLongerVisible.
        if (presenter != null) presenter.requestBFunds(getContext());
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
        // Handles a refresh that was flagged while this fragment was paused or hidden.
        refreshIfNeeded();
    }

    @Override
    public void onShow() {
        super.onShow();
        refreshIfNeeded();
    }

    @Subscribe
    public void onUserInfoChanged(FlagHolder flag) {
        // Only an enabled flag marks the B-fund list as needing a refresh. It then tries to
        // refresh right away.
        if (flag.enabled) {
            OptionalRefreshFlag.bFund = true;
            refreshIfNeeded();
        }
    }

    /**
     * While the user-visible hint is false, the flag stays set for a later onShow or onResume.
     * Once visible, the flag is cleared even when no reload follows, because refreshHelper is null
     * or a load is already in progress.
     */
    private void refreshIfNeeded() {
        if (OptionalRefreshFlag.bFund && viewCreated) {
            if (getUserVisibleHint()) {
                OptionalRefreshFlag.bFund = false;
                if (refreshHelper != null && refreshHelper.contentView.status != StateProvider.ViewStatus.LOADING) {
                    reloadPage();
                }
            }
        }
    }

    /**
     * Created in initLayout, together with the touch listener that is set on the list.
     */
    GestureDetector gestureDetector;
}
