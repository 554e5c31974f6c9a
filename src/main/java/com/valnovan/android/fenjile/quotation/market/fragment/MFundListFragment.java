/*
 * Shows a list of funds filtered by themes, crops, turnover bounds, markets and a premium
 * condition. The filter fields start from the arguments and are sent to FundListRequest by
 * onLoadingStarted. They are replaced together when a FundDetailData event for the hosting
 * activity arrives; the fragment then reloads and posts a RangeParams so the parent can mark its
 * filter icon. Results return through showMFunds, showEmpty and onError, which drive the load
 * state. setConvertDown controls the arbitrage-space column and its one-time guide.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.model.SortMFund;
import com.valnovan.android.fenjile.quotation.market.activity.ThemeDetailActivity;
import com.valnovan.android.fenjile.quotation.market.adapter.MFundAdapter;
import com.valnovan.android.fenjile.quotation.market.callback.SortMFundView;
import com.valnovan.android.fenjile.quotation.market.holder.FundDetailData;
import com.valnovan.android.fenjile.quotation.market.holder.RangeParams;
import com.valnovan.android.fenjile.quotation.market.model.FundCrop;
import com.valnovan.android.fenjile.quotation.market.presenter.FundListRequest;
import com.valnovan.android.fenjile.quotation.market.sort.IndicatorType;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.market.widget.MFundListTitle;
import com.valnovan.android.fenjile.utils.guide.ClickActionHandler;
import com.valnovan.android.fenjile.utils.guide.GuideBuilder;
import com.valnovan.android.fenjile.utils.guide.ViewIds;
import com.valnovan.android.libui.horizontalscrollablelist.HorizontalScrollableListView;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.DeviceUtils;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.SpUtils;

import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.List;

public class MFundListFragment extends BaseFragment implements SortMFundView {
    @Bind(R.id.m_fund_list_title)
    MFundListTitle mMFundListTitle;
    @Bind(R.id.market_m_fund_list)
    HorizontalScrollableListView mMarketMFundList;

    /**
     * Created in initLayout. onLoadingStarted, onDestroyView, onVisible and onNoLongerVisible
     * check it for null because they may run before it exists.
     */
    FundListRequest presenter;

    private List<Long> themeIds;
    private List<FundCrop> fundCrops;
    private long aTurnover;
    private long bTurnover;
    private long mTurnover;
    private List<String> markets;
    private String premiumCon;
    MFundAdapter adapter;
    /**
     * Sort field and order are set only from FundDetailData events and are returned by
     * buildFilterParams; onLoadingStarted does not pass them.
     */
    private String sortField;
    private String sortOrder;
    GestureDetector gestureDetector;


    public static MFundListFragment newInstance(List<Long> themeIds, long aTurnover, long bTurnover, long mTurnover, List<String> markets, String premiumCon) {
        MFundListFragment fundListFragment = new MFundListFragment();

        Bundle b = new Bundle();
        // The lists are cast to Serializable, so callers must pass Serializable lists such as
        // ArrayList. No fund_crop entry is written here.
        b.putSerializable("theme_ids", (Serializable) themeIds);
        b.putLong("a_turnover", aTurnover);
        b.putLong("b_turnover", bTurnover);
        b.putLong("m_turnover", mTurnover);
        b.putSerializable("markets", (Serializable) markets);
        b.putString("premium_con", premiumCon);

        fundListFragment.setArguments(b);
        return fundListFragment;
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
    public void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        // Restores the filter fields from the saved state bundle, if there is one; initLayout
        // separately reads them from the arguments.
        readArguments(savedInstanceState);
    }

    @Override
    public void initLayout(View view) {
        ButterKnife.bind(this, view);
        readArguments(getArguments());
        presenter = new FundListRequest();
        presenter.setView(this);
        adapter = new MFundAdapter(getContext(), null);

        mMarketMFundList.addFooterView(new View(getContext()));
        mMarketMFundList.setAdapter(adapter);
        mMFundListTitle.setListener(new MFundListTitleListener(this));
        mMarketMFundList.setOnHorizontalScrollListener(new MFundListScrollListener(this));
        mMarketMFundList.setOnItemClickListener(new MFundListItemClickListener(this));

        // The empty-list message is set up front so it is in place when showEmpty switches to the
        // EMPTY state; the list shows LOADING until the presenter answers.
        showMessageRes(R.string.list_fund_empty);
        setLoadState(StateProvider.ViewStatus.LOADING);
        gestureDetector = new GestureDetector(getContext(), new MFundListGestureListener(this));

        mMarketMFundList.setOnTouchListener(new MFundListTouchListener(this));
    }

    private void readArguments(Bundle b) {
        // A null bundle leaves every field untouched. A non-null one overwrites all seven fields:
        // a missing turnover becomes 0 and a missing premium_con becomes P.
        if (b != null) {
            themeIds = (List<Long>) DeviceUtils.cast(b.getSerializable("theme_ids"));
            markets = (List<String>) DeviceUtils.cast(b.getSerializable("markets"));
            fundCrops = (List<FundCrop>) DeviceUtils.cast(b.getSerializable("fund_crop"));
            aTurnover = b.getLong("a_turnover", 0);
            bTurnover = b.getLong("b_turnover", 0);
            mTurnover = b.getLong("m_turnover", 0);
            premiumCon = b.getString("premium_con", "P");
        }
    }

    @Override
    public void onLoadingStarted() {
        if (presenter != null) {
            // Requests the list with the current filter fields, so a reload after an event uses
            // the new filters.
            presenter.requestFundList(getContext(), themeIds, null, aTurnover, bTurnover, mTurnover, markets, premiumCon, null, fundCrops);
        }
    }

    @Override
    public void showMFunds(List<SortMFund> items, IndicatorType column, SortDirection direction, boolean scrollToTop) {
        adapter.setData(items);
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        // The title's sort indicator follows the column and direction the presenter reports, so
        // the header matches the row order.
        mMFundListTitle.setSortIndicator(column, direction);
        if (scrollToTop)
            mMarketMFundList.setSelection(0);

    }

    @Override
    public void showEmpty() {
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    @Override
    public void onError(int errorCode, String msg, String errorTitle) {
        setLoadState(StateProvider.ViewStatus.ERROR);
        ErrorProcessor.showError(getContext(), errorCode, msg, errorTitle);
    }

    @Override
    public void setConvertDown(boolean trackMFundFlag) {
        // The arbitrage-space column is toggled in both the adapter and the title so row cells and
        // headers line up; after that, the one-time guide may be shown.
        adapter.setSpaceArbitrageVisible(trackMFundFlag);
        mMFundListTitle.setSpaceArbitrageVisible(trackMFundFlag);

        showMaskTipIfNeeded();
    }

    // Shows the arbitrage-space guide once, when the list is visible and not loading
    private void showMaskTipIfNeeded() {

        // The guide is skipped while a request is in flight; it can be tried again later from
        // setConvertDown or onShow.
        boolean isLoading = presenter != null && presenter.isLoading();
        boolean isMaskShown = SpUtils.getBoolean(getContext(), "sp_data_not_clear", "mask_arbitrage_space", false);
        if (getUserVisibleHint() && !isLoading && !isMaskShown) {
            // The flag is written before the guide is built, so the guide appears at most once
            // even if it is never dismissed. It lives in the sp_data_not_clear store.
            SpUtils.putBoolean(getContext(), "sp_data_not_clear", "mask_arbitrage_space", true);

            ClickActionHandler handler = new ClickActionHandler(getActivity());
            int curStepId = ViewIds.generateId();


            // The tip is aligned to the top of the view carrying curStepId and lifted 10 dp by a
            // negative top margin.
            RelativeLayout.LayoutParams lopt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lopt.addRule(RelativeLayout.ALIGN_TOP, curStepId);
            lopt.topMargin = -ResourceUtils.dpToPx(10.0F);
            View tipView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_arbitrage_space_tips, null);
            tipView.findViewById(R.id.tips_got_it_btn).setOnClickListener(new MFundListRefreshClickListener(this, handler));


            // The single step targets the list title from the left; setCancelable(false) keeps it
            // from being dismissed by cancelling.
            handler.addStep(new GuideBuilder(getActivity()).setStepId(curStepId).setTargetView(mMFundListTitle).setDirection(GuideBuilder.GuideDirection.Left).setOffset(0).setTipView(tipView).setTipLayoutParams(lopt)).setCancelable(false)
                    .show();

        }
    }

    public FundDetailData buildFilterParams() {

        // The fields map as follows: aTurnover to startTime, bTurnover to endTime, markets to
        // tags, premiumCon to remark, sortField to code and sortOrder to label. This is the same
        // mapping that onEventMainThread reads back; mTurnover is not included.
        FundDetailData data = new FundDetailData();
        data.ids = themeIds;
        data.crops = fundCrops;
        data.startTime = aTurnover;
        data.endTime = bTurnover;
        data.tags = markets;
        data.remark = premiumCon;
        data.code = sortField;
        data.label = sortOrder;
        return data;
    }

    public boolean hasActiveFilters() {
        // mTurnover is not checked, and a premium condition counts only when it is non-empty and
        // not P. With empty lists, zero turnovers and premiumCon P or null, the result is false;
        // aTurnover 5 alone makes it true.
        return !CollectionUtils.isEmpty(fundCrops) ||
                !CollectionUtils.isEmpty(themeIds) ||
                aTurnover != 0 ||
                bTurnover != 0 ||
                !CollectionUtils.isEmpty(markets) ||
                (!TextUtils.isEmpty(premiumCon) && !TextUtils.equals(premiumCon, "P"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Subscribe
    public void onEventMainThread(FundDetailData event) {
        // Only events whose name equals this activity's hash code as a string are applied, so
        // filter changes for another activity are ignored. Only type 0 is handled.
        if (TextUtils.equals(event.name, String.valueOf(getActivity().hashCode()))) {
            switch (event.type) {
                case 0:
                    themeIds = event.ids;
                    fundCrops = event.crops;
                    markets = event.tags;
                    aTurnover = event.startTime;
                    bTurnover = event.endTime;
                    sortField = event.code;
                    sortOrder = event.label;
                    premiumCon = event.remark;
                    reloadPage();

                    // Carries the activity hash, list id 0 and whether filters are now active;
                    // MarketFragment's onFilterChangeEvent uses these to set its filter icon.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RangeParams(getActivity().hashCode(), 0, hasActiveFilters()));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (presenter != null) {
            presenter.refresh(getContext());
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
        // The page name is prefixed by its host: Market inside MarketFragment, ThemeDetail inside
        // ThemeDetailActivity, and left unchanged otherwise.
        if (getParentFragment() instanceof MarketFragment) {
            return "Market" + super.getPageName();
        } else if (getActivity() instanceof ThemeDetailActivity) {
            return "ThemeDetail" + super.getPageName();
        } else
            return super.getPageName();
    }

    @Override
    public void onShow() {
        super.onShow();
        // From onShow, the guide is offered only when the content status is SUCCESS.
        if (refreshHelper != null && refreshHelper.contentView != null && refreshHelper.contentView.status == StateProvider.ViewStatus.SUCCESS) {
            showMaskTipIfNeeded();
        }
    }
}
