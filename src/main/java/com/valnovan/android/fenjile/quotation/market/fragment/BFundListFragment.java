/*
 * Shows a sortable, refreshable list of B funds, filtered by theme ids, fund crops, a turnover
 * value and markets. The filters come from the fragment arguments through readArguments and are
 * passed to BFundListPresenter.fetchFunds on each load. The presenter answers through showBFunds,
 * showEmpty or onError, and each of these sets the load state. A FundDetailData event aimed at
 * this activity can replace the filters at runtime; it reloads the page and posts a RangeParams
 * event saying whether any filter is active. The presenter is subscribed only while the fragment
 * is visible, and its view is detached in onDestroy.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.model.SortBFund;
import com.valnovan.android.fenjile.quotation.market.adapter.SortBFundAdapter;
import com.valnovan.android.fenjile.quotation.market.activity.ThemeDetailActivity;
import com.valnovan.android.fenjile.quotation.market.callback.SortBFundView;
import com.valnovan.android.fenjile.quotation.market.holder.FundDetailData;
import com.valnovan.android.fenjile.quotation.market.holder.RangeParams;
import com.valnovan.android.fenjile.quotation.market.model.FundCrop;
import com.valnovan.android.fenjile.quotation.market.presenter.BFundListPresenter;
import com.valnovan.android.fenjile.quotation.market.sort.BFundSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.market.widget.BFundListTitle;
import com.valnovan.android.libui.horizontalscrollablelist.HorizontalScrollableListView;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.DeviceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class BFundListFragment extends BaseFragment implements SortBFundView {


    /**
     * Current filter values. Empty lists and a turnover of 0 mean no filter, which is what
     * hasFilter checks.
     */
    private List<Long> themeIds;
    private List<FundCrop> fundCrops;
    private long turnover;
    private List<String> markets;
    /**
     * Sort label taken from filter events and passed on only through buildEventData.
     */
    private String sortKey;

    @Bind(R.id.b_fund_list_title)
    BFundListTitle mBFundListTitle;
    @Bind(R.id.market_b_fund_list)
    HorizontalScrollableListView mMarketBFundList;

    BFundListPresenter presenter;
    SortBFundAdapter adapter;
    GestureDetector gestureDetector;

    public static BFundListFragment newInstance(List<Long> themeIds, long turnover,
                                                List<String> markets) {
        Bundle arguments = new Bundle();
        // The lists are cast to Serializable, so callers must pass a serializable List
        // implementation such as ArrayList, or the cast fails.
        arguments.putSerializable("theme_ids", (Serializable) themeIds);
        arguments.putLong("b_turnover", turnover);
        arguments.putSerializable("markets", (Serializable) markets);
        BFundListFragment fragment = new BFundListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_b_fund_list;
    }

    @Override
    public void initLayout(View view) {
        ButterKnife.bind(this, view);
        readArguments(getArguments());
        presenter = new BFundListPresenter();
        presenter.setView(this);

        // The adapter starts with no data; showBFunds fills it later.
        adapter = new SortBFundAdapter(getContext(), null);
        mMarketBFundList.addFooterView(new View(getContext()));
        mMarketBFundList.setAdapter(adapter);

        mBFundListTitle.setListener(new BFundListTitleListener(this));
        mMarketBFundList.setOnHorizontalScrollListener(new BFundListScrollListener(this));
        mMarketBFundList.setOnItemClickListener(new BFundItemClickListener(this));

        // Sets the empty-state message in advance and shows the loading state until the presenter
        // answers.
        showMessageRes(R.string.list_fund_empty);
        setLoadState(StateProvider.ViewStatus.LOADING);

        gestureDetector = new GestureDetector(getContext(), new BFundGestureListener(this));
        mMarketBFundList.setOnTouchListener(new BFundTouchListener(this));
    }

    @Override
    public void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        // Reads the same keys from the saved state, so filters changed by an event can be restored
        // from it.
        readArguments(savedInstanceState);
    }

    private void readArguments(Bundle arguments) {
        // A null bundle leaves every filter field as it was, and a missing turnover key gives 0.
        if (arguments != null) {
            themeIds = DeviceUtils.cast(arguments.getSerializable("theme_ids"));
            markets = DeviceUtils.cast(arguments.getSerializable("markets"));
            fundCrops = DeviceUtils.cast(arguments.getSerializable("fund_crop"));
            turnover = arguments.getLong("b_turnover", 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter!=null)
            presenter.detachView();
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();
        if (presenter != null) {
            // The second filter argument is always passed as null.
            presenter.fetchFunds(getContext(), themeIds, null, turnover,
                    markets,fundCrops);
        }
    }

    /**
     * 计算基金列表事件默认数据
     */
    public FundDetailData buildEventData() {
        FundDetailData data = new FundDetailData();
        data.ids = themeIds;
        data.crops = fundCrops;
        data.endTime = turnover;
        data.tags = markets;
        data.label = sortKey;
        return data;
    }

    /**
     * 基金列表是否筛选
     * @return true为筛选，false为没有筛选
     */
    public boolean hasFilter(){
        // Example: no themes, markets or crops and a turnover of 0 gives false; a turnover of 5 on
        // its own gives true.
        return !CollectionUtils.isEmpty(themeIds) || turnover != 0 || !CollectionUtils.isEmpty(markets)
                || !CollectionUtils.isEmpty(fundCrops);
    }

    @Override
    public void showBFunds(List<SortBFund> data, BFundSortKey sortKey,
                           SortDirection sortDirection, boolean showFirstItem) {
        // The rows go in before the state changes to SUCCESS. The title then shows the sort key
        // and direction that the presenter used, and the list jumps back to its first row only
        // when showFirstItem is set.
        adapter.setData(data);
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        mBFundListTitle.setSortState(sortKey, sortDirection);
        if (showFirstItem) {
            mMarketBFundList.setSelection(0);
        }
    }

    @Override
    public void showEmpty() {
        //为空
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    @Override
    public void onError(int code, String error, String message) {
        //错误
        setLoadState(StateProvider.ViewStatus.ERROR);
        // After setting the error state, the code code, error and message are also handed to
        // ErrorProcessor.
        ErrorProcessor.showError(getContext(), code, error, message);
    }

    /**
     * 更新基金列表板块、市场或筛选时间，重新加载板块列表
     */
    @Subscribe
    public void onEventMainThread(FundDetailData fundFilter) {
        // An event is matched to this screen by the hash code of its activity, carried in name,
        // and by type 2; any other event is ignored. For example, an event built in another
        // activity carries a different hash and leaves this list untouched.
        if (TextUtils.equals(fundFilter.name, String.valueOf(getActivity().hashCode())) && fundFilter.type == 2) {
            themeIds = fundFilter.ids;
            fundCrops = fundFilter.crops;
            markets = fundFilter.tags;
            turnover = fundFilter.endTime;
            sortKey = fundFilter.label;
            // The page reloads with the new filters.
            reloadPage();
            // Posted after the reload, with the same activity hash and type 2, so listeners learn
            // whether any filter is now active.
            EventBus.getDefault().post(new RangeParams(getActivity().hashCode(), 2, hasFilter()));
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (presenter != null) {
            // The subscription lasts only while the fragment is visible; onNoLongerVisible undoes
            // it.
            presenter.subscribe(getContext());
        }
    }

    @Override
    public void onNoLongerVisible() {
        super.onNoLongerVisible();
        if (presenter != null) {
            presenter.unsubscribe(getContext());
        }
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        // Adds a prefix to the page name based on the host: "Market" inside MarketFragment,
        // "ThemeDetail" inside ThemeDetailActivity, and no prefix otherwise.
        if (getParentFragment() instanceof MarketFragment) {
            return "Market" + super.getPageName();
        }else if (getActivity() instanceof ThemeDetailActivity) {
            return "ThemeDetail" + super.getPageName();
        }
        return super.getPageName();
    }

}
