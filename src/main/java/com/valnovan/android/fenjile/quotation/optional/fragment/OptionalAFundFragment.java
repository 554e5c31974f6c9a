/*
 * Shows the user's optional A-fund list as a horizontally scrollable list under a sortable title.
 * initLayout binds the views, reads the filter arguments, creates the presenter and adapter, and
 * shows LOADING. onLoadingStarted then asks the presenter to load with the current filter fields.
 * The presenter answers through showAFunds, showEmpty, onError or setConvertDown. A FundDetailData
 * event for this activity with type 4 replaces the filters, reloads the list, and posts a
 * RangeParams. The static OptionalRefreshFlag.aFund marks a pending refresh, which refreshIfNeeded
 * consumes on resume, on show, or when user info changes.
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
import com.valnovan.android.fenjile.common.model.SortAFund;
import com.valnovan.android.fenjile.quotation.market.adapter.SortAFundAdapter;
import com.valnovan.android.fenjile.quotation.market.callback.SortAFundView;
import com.valnovan.android.fenjile.quotation.market.holder.FundDetailData;
import com.valnovan.android.fenjile.quotation.market.holder.RangeParams;
import com.valnovan.android.fenjile.quotation.market.model.AFundRate;
import com.valnovan.android.fenjile.quotation.market.model.FundCrop;
import com.valnovan.android.fenjile.quotation.market.sort.AFundSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.market.widget.AFundListTitle;
import com.valnovan.android.fenjile.quotation.optional.portfolio.OptionalAFundPresenter;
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
 * 自选 A基金
 */

public class OptionalAFundFragment extends OptionalEmptyView implements SortAFundView {
    /**
     * Sets no arguments, so the filters stay null or zero until a bundle or a FundDetailData event
     * supplies them.
     */
    public static OptionalAFundFragment newInstance() {
        return new OptionalAFundFragment();
    }

    @Bind(R.id.a_fund_list_title)
    AFundListTitle mAFundListTitle;
    @Bind(R.id.market_a_fund_list)
    HorizontalScrollableListView mMarketAFundList;


    /**
     * Created with null data in initLayout. showAFunds later replaces its data.
     */
    SortAFundAdapter adapter;

    @Override
    public boolean isAnalyticsEnabled() {
        return true;
    }

    /**
     * Created in initLayout. The null checks in the lifecycle callbacks cover calls that arrive
     * before that.
     */
    OptionalAFundPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_a_fund_list;
    }

    //ids
    private List<Long> themeIds;

    /**
     * Each filter field is filled by readArguments or by a matching FundDetailData event. All of
     * them go to loadOptionalAFunds and are tested by hasFilter.
     */
    private List<String> markets;

    /**
     * Read from the "a_turnover" key, with 0 when the key is absent. It travels as
     * FundDetailData.startTime.
     */
    private long turnover;

    private List<AFundRate> irTypes;

    /**
     * Travels as FundDetailData.count. A value of 0 counts as no filter in hasFilter.
     */
    private int term;

    private List<FundCrop> fundCrops;

    @Override
    public void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        // Any non-null bundle overwrites all six filter fields, using null or 0 for absent keys.
        // initLayout reads getArguments too, so whichever of the two calls runs later decides the
        // values.
        readArguments(savedInstanceState);
    }

    @Override
    public void initLayout(View root) {
        // Must run first, because the next lines use both bound views.
        ButterKnife.bind(this, root);

        readArguments(getArguments());

        presenter = new OptionalAFundPresenter();
        presenter.setView(this);
        mMarketAFundList.addFooterView(new View(getContext()));

        adapter = new SortAFundAdapter(getContext(), null);
        mMarketAFundList.setAdapter(adapter);
        mAFundListTitle.setListener(new AFundTitleListener(this));

        mMarketAFundList.setOnHorizontalScrollListener(new AFundScrollListener(this));
        mMarketAFundList.setOnItemClickListener(new AFundItemClickListener(this));
        gestureDetector = new GestureDetector(getContext(), new AFundGestureListener(this));
        mMarketAFundList.setOnTouchListener(new AFundTouchListener(this));
        // Stays in LOADING until the presenter calls showAFunds, showEmpty or onError.
        setLoadState(ViewStatus.LOADING);
    }

    /**
     * A null bundle leaves the fields unchanged. Each list value is a Serializable that
     * DeviceUtils.cast assigns to the field's list type.
     */
    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            themeIds = DeviceUtils.cast(arguments.getSerializable("theme_ids"));
            markets = DeviceUtils.cast(arguments.getSerializable("markets"));
            irTypes = DeviceUtils.cast(arguments.getSerializable("IrType"));
            fundCrops = DeviceUtils.cast(arguments.getSerializable("fund_crop"));

            turnover = arguments.getLong("a_turnover", 0);
            term = arguments.getInt("term", 0);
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
        // Passes the current filter fields. searchKey is not passed here; it only leaves through
        // buildParams.
        if (presenter != null)
            presenter.loadOptionalAFunds(getContext(), themeIds, turnover, term, irTypes, markets, fundCrops);
    }

    /**
     * Set only by the FundDetailData event. Neither readArguments nor hasFilter uses it.
     */
    private String searchKey;

    /**
     * Packs the filters using the same field mapping that onEventMainThread reads back. That
     * mapping is turnover to startTime, term to count, markets to tags, irTypes to rates,
     * fundCrops to crops, and searchKey to code. It leaves name and type unset.
     */
    public FundDetailData buildParams() {
        FundDetailData data = new FundDetailData();
        data.ids = themeIds;
        data.startTime = turnover;
        data.tags = markets;
        data.crops = fundCrops;
        data.count = term;
        data.rates = irTypes;
        data.code = searchKey;
        return data;
    }

    /**
     * True if any filter list is non-empty or if turnover or term is non-zero. searchKey is
     * ignored. For example, empty lists with turnover 0 and term 3 give true.
     */
    public boolean hasFilter() {
        return !CollectionUtils.isEmpty(themeIds)
                || turnover != 0
                || !CollectionUtils.isEmpty(markets)
                || !CollectionUtils.isEmpty(irTypes)
                || term != 0
                || !CollectionUtils.isEmpty(fundCrops);
    }

    @Override
    public void showAFunds(List<SortAFund> dataList, AFundSortKey sortField, SortDirection direction, boolean scrollToTop) {
        // Fills the adapter before switching to SUCCESS, so the list already has its rows when it
        // is shown.
        adapter.setData(dataList);

        setLoadState(ViewStatus.SUCCESS);
        // Keeps the title's sort indicator in step with the order the presenter used.
        mAFundListTitle.setSortState(sortField, direction);

        // Moves the list back to its first row only when the presenter asks for it.
        if (scrollToTop) mMarketAFundList.setSelection(0);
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

    @Override
    public void setConvertDown(boolean isShowLowerYield) {
        // Updates the adapter and the title together, so the lower-yield column in the header
        // matches the rows.
        adapter.setShowLowerYield(isShowLowerYield);
        mAFundListTitle.setConvertDownDisplay(isShowLowerYield);
    }

    @Subscribe
    public void onEventMainThread(FundDetailData data) {
        // Accepts only events whose name is this activity's hashCode as a string and whose type is
        // 4. For example, hashCode 12345 needs name "12345". The B-fund list uses type 5, so its
        // events are ignored here.
        if (TextUtils.equals(data.name, String.valueOf(getActivity().hashCode())) && data.type == 4) {
            themeIds = data.ids;
            markets = data.tags;
            turnover = data.startTime;
            fundCrops = data.crops;
            term = data.count;
            irTypes = data.rates;
            searchKey = data.code;

            // Runs after all fields are replaced, so the reload uses the new filters.
            reloadPage();

            // Reports to the same activity, using type 4, whether any filter is now active, based
            // on the values just stored.
            EventBus.getDefault().post(new RangeParams(getActivity().hashCode(),
                    4,
                    hasFilter()));
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Starts requests only while the tab is visible; onNoLongerVisible cancels them again.
        if (presenter != null) presenter.requestAFunds(getContext());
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
        // Only an enabled flag marks the A-fund list as needing a refresh. It then tries to
        // refresh right away.
        if (flag.enabled) {
            OptionalRefreshFlag.aFund = true;
            refreshIfNeeded();
        }
    }

    /**
     * Does nothing until the flag is set and the view exists. While the user-visible hint is
     * false, the flag stays set for a later onShow or onResume. Once visible, the flag is cleared
     * even when no reload follows, because refreshHelper is null or a load is already in progress.
     */
    private void refreshIfNeeded() {
        if (OptionalRefreshFlag.aFund && viewCreated) {
            if (getUserVisibleHint()) {
                OptionalRefreshFlag.aFund = false;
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
