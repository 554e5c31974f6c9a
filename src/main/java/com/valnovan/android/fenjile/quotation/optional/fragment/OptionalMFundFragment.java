/*
 * Shows the M-fund list as a horizontally scrollable list under a sortable title. Data is loaded
 * through OptionalMFundPresenter, using filter values taken from the fragment arguments or from a
 * FundDetailData event. Results come back through the SortMFundView methods. The presenter is
 * detached on pause, reattached on resume, and subscribed only while the fragment is visible.
 * After a filter event the list reloads and posts hasFilter() back over EventBus, and a static
 * OptionalRefreshFlag lets a user-info change cause a single reload.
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
import com.valnovan.android.fenjile.common.model.SortMFund;
import com.valnovan.android.fenjile.quotation.market.adapter.MFundAdapter;
import com.valnovan.android.fenjile.quotation.market.callback.SortMFundView;
import com.valnovan.android.fenjile.quotation.market.holder.FundDetailData;
import com.valnovan.android.fenjile.quotation.market.holder.RangeParams;
import com.valnovan.android.fenjile.quotation.market.model.FundCrop;
import com.valnovan.android.fenjile.quotation.market.sort.IndicatorType;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.optional.portfolio.OptionalMFundPresenter;
import com.valnovan.android.fenjile.quotation.optional.sort.OptionalRefreshFlag;
import com.valnovan.android.libui.horizontalscrollablelist.HorizontalScrollableListView;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.DeviceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class OptionalMFundFragment extends OptionalEmptyView implements SortMFundView {

    @Bind(R.id.m_fund_list_title)
    com.valnovan.android.fenjile.quotation.market.widget.MFundListTitle mMFundListTitle;
    @Bind(R.id.market_m_fund_list)
    HorizontalScrollableListView mMarketMFundList;

    MFundAdapter adapter;
    OptionalMFundPresenter presenter;
    GestureDetector gestureDetector;

    /**
     * sortKey and sortOrder are set only from filter events. They are returned by
     * buildFilterParams but are not passed to the presenter's request.
     */
    private String sortKey;
    private String sortOrder;
    /**
     * Unset turnovers stay 0 and premiumCondition defaults to "P"; hasFilter counts these defaults
     * as no filter.
     */
    private long aTurnover;
    private long bTurnover;
    private List<String> markets;
    private List<FundCrop> fundCrops;
    private String premiumCondition;
    private List<Long> themeIds;

    public static OptionalMFundFragment newInstance() {
        return new OptionalMFundFragment();
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_m_fund_list;
    }

    @Override
    public void onSetup(Bundle bundle) {
        super.onSetup(bundle);
        // Arguments are read here and again in initLayout from getArguments(). Both paths write
        // the same fields, so reading twice is harmless.
        readArguments(bundle);
    }

    @Override
    public void initLayout(View view) {
        ButterKnife.bind(this, view);
        readArguments(getArguments());

        presenter = new OptionalMFundPresenter();
        presenter.setView(this);

        mMarketMFundList.addFooterView(new View(getContext()));
        adapter = new MFundAdapter(getContext(), null);
        mMarketMFundList.setAdapter(adapter);

        mMFundListTitle.setListener(new MFundListListener(this));
        mMarketMFundList.setOnHorizontalScrollListener(new MFundScrollListener(this));
        mMarketMFundList.setOnItemClickListener(new MFundItemClickListener(this));
        gestureDetector = new GestureDetector(getContext(), new MFundGestureListener(this));
        mMarketMFundList.setOnTouchListener(new MFundTouchListener(this));

        setLoadState(StateProvider.ViewStatus.LOADING);
    }

    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            // DeviceUtils.cast converts the Serializable extras to the field types. Missing long
            // keys fall back to 0, and a missing premium key falls back to "P".
            themeIds = DeviceUtils.cast(arguments.getSerializable("theme_ids"));
            markets = DeviceUtils.cast(arguments.getSerializable("markets"));
            fundCrops = DeviceUtils.cast(arguments.getSerializable("fund_crop"));
            aTurnover = arguments.getLong("a_turnover", 0);
            bTurnover = arguments.getLong("b_turnover", 0);
            premiumCondition = arguments.getString("premium_con", "P");
        }
    }

    @Override
    public void onLoadingStarted() {
        // presenter is null until initLayout runs, so a load triggered earlier does nothing.
        if (presenter != null) {
            presenter.requestOptionalMFunds(getContext(), themeIds, aTurnover, bTurnover, markets,
                    premiumCondition, fundCrops);
        }
    }

    @Override
    public void showMFunds(List<SortMFund> fundList, IndicatorType indicatorKey,
                           SortDirection direction, boolean forceRefresh) {
        adapter.setData(fundList);
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        mMFundListTitle.setSortIndicator(indicatorKey, direction);
        // With forceRefresh the list jumps back to its first row; otherwise the current scroll
        // position is kept.
        if (forceRefresh) {
            mMarketMFundList.setSelection(0);
        }
    }

    @Override
    public void showEmpty() {
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    @Override
    public void onError(int code, String message, String uri) {
        setLoadState(StateProvider.ViewStatus.ERROR);
        ErrorProcessor.showError(getContext(), code, message, uri);
    }

    @Override
    public void setConvertDown(boolean convertDown) {
        // The arbitrage column is switched on the title and the adapter together, so the headers
        // and row cells keep the same columns.
        mMFundListTitle.setSpaceArbitrageVisible(convertDown);
        adapter.setSpaceArbitrageVisible(convertDown);
    }

    /**
     * Packs the filter into FundDetailData: theme ids go in ids, the two turnovers in startTime
     * and endTime, markets in tags, crops in crops, premiumCondition in remark, sortKey in code
     * and sortOrder in label. onEventMainThread reads the same slots back.
     */
    public FundDetailData buildFilterParams() {
        FundDetailData data = new FundDetailData();
        data.ids = themeIds;
        data.startTime = aTurnover;
        data.endTime = bTurnover;
        data.tags = markets;
        data.crops = fundCrops;
        data.remark = premiumCondition;
        data.code = sortKey;
        data.label = sortOrder;
        return data;
    }

    public boolean hasFilter() {
        // && binds tighter than ||, so the premium check is a single term that treats an empty
        // value or "P" as unset. With empty lists, both turnovers at 0 and "P", the result is
        // false; aTurnover 5 alone makes it true.
        return !CollectionUtils.isEmpty(themeIds)
                || aTurnover != 0 || bTurnover != 0
                || !CollectionUtils.isEmpty(markets)
                || !TextUtils.isEmpty(premiumCondition) && !TextUtils.equals(premiumCondition, "P")
                || !CollectionUtils.isEmpty(fundCrops);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            // The presenter is detached while paused; onResume attaches it again.
            presenter.detachView();
        }
    }

    @Subscribe
    public void onEventMainThread(FundDetailData params) {
        // The event's name must equal this activity's hash as a string, and its type must be 0x3.
        // Filter results meant for other screens or other list types are ignored.
        if (TextUtils.equals(params.name, String.valueOf(getActivity().hashCode()))) {
            if (params.type == 0x3) {
                themeIds = params.ids;
                markets = params.tags;
                fundCrops = params.crops;
                aTurnover = params.startTime;
                bTurnover = params.endTime;
                sortKey = params.code;
                sortOrder = params.label;
                premiumCondition = params.remark;
                reloadPage();
                // The posted RangeParams carries the activity hash, type 0x3 and the new
                // hasFilter() value, which the parent's onFilterChangeEvent checks before it
                // toggles the filter icon.
                EventBus.getDefault().post(new RangeParams(getActivity().hashCode(), 0x3, hasFilter()));
            }
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (presenter != null) {
            // The subscription is held only while the fragment is visible; onInvisible removes it.
            presenter.subscribe(getContext());
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        if (presenter != null) {
            presenter.unsubscribe(getContext());
        }
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause detached the presenter; a reload after the return needs the view back
        if (presenter != null) presenter.setView(this);
        // A refresh requested while paused runs here, once the fragment is visible again.
        refreshIfNeeded();
    }

    @Override
    public void onShow() {
        super.onShow();
        refreshIfNeeded();
    }

    @Subscribe
    public void onUserInfoChanged(FlagHolder flag) {
        if (flag.enabled) {
            // Only an enabled flag requests a refresh; a disabled one leaves the shared flag
            // unchanged.
            OptionalRefreshFlag.refreshRequired = true;
            refreshIfNeeded();
        }
    }

    // Reloads once after a pending refresh request, unless a load is already running
    private void refreshIfNeeded() {
        // refreshRequired is static and shared by every instance. It is cleared before the loading
        // check, so a request that finds a load already running, or no refreshHelper, is used up
        // without a reload.
        if (OptionalRefreshFlag.refreshRequired && viewCreated && getUserVisibleHint()) {
            OptionalRefreshFlag.refreshRequired = false;
            if (refreshHelper != null) {
                if (refreshHelper.contentView.status != StateProvider.ViewStatus.LOADING) {
                    reloadPage();
                }
            }
        }
    }
}
