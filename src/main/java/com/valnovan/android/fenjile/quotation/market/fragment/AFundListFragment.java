/*
 * Lists A-funds under a set of filters: theme ids, turnover, term, irTypes, market tags and fund
 * crops. Filters start from the arguments built by newInstance; initLayout wires a
 * FundListPresenter, the adapter and the header and list listeners, then shows the loading state.
 * Each onLoadingStarted fetches with the current filters, and results return through showAFunds,
 * showEmpty and onError, which set the page state. A FundDetailData event aimed at the host
 * activity replaces the filters, reloads, and posts a RangeParams telling whether any filter is
 * active.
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
import com.valnovan.android.fenjile.common.model.SortAFund;
import com.valnovan.android.fenjile.quotation.market.activity.ThemeDetailActivity;
import com.valnovan.android.fenjile.quotation.market.adapter.SortAFundAdapter;
import com.valnovan.android.fenjile.quotation.market.callback.SortAFundView;
import com.valnovan.android.fenjile.quotation.market.holder.FundDetailData;
import com.valnovan.android.fenjile.quotation.market.holder.RangeParams;
import com.valnovan.android.fenjile.quotation.market.model.AFundRate;
import com.valnovan.android.fenjile.quotation.market.model.FundCrop;
import com.valnovan.android.fenjile.quotation.market.presenter.FundListPresenter;
import com.valnovan.android.fenjile.quotation.market.sort.AFundSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.market.widget.AFundListTitle;
import com.valnovan.android.libui.horizontalscrollablelist.HorizontalScrollableListView;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.DeviceUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AFundListFragment extends BaseFragment implements SortAFundView {

	@Bind(R.id.a_fund_list_title) AFundListTitle mAFundListTitle;
	@Bind(R.id.market_a_fund_list) HorizontalScrollableListView mMarketAFundList;

	/**
	 * Filter state: onLoadingStarted sends it to the presenter, collectFilters copies it out, and
	 * the event handler overwrites it.
	 */
	private long turnover;
	private List<Long> themeIds;
	private List<FundCrop> fundCrops;
	private List<String> markets;
	private List<AFundRate> irTypes;
	private int term;
	/**
	 * Set only by a filter event; collectFilters hands it back as code.
	 */
	private String sortKey;
    SortAFundAdapter adapter;
	FundListPresenter presenter;
	GestureDetector gestureDetector;

	/**
	 * Each list must implement Serializable or its cast throws ClassCastException; a null list
	 * passes the cast and is stored as null.
	 */
	public static AFundListFragment newInstance(final List<Long> ids, final long turnover, final int years, final List<AFundRate> irTypes,
												final List<String> marketTags){
		AFundListFragment fragment = new AFundListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("theme_ids",(Serializable) ids);
		bundle.putLong("a_turnover",turnover);
		bundle.putInt("term",years);
		bundle.putSerializable("IrType",(Serializable)irTypes);
		bundle.putSerializable("markets",(Serializable)marketTags);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public boolean isRefreshEnabled() {
		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_a_fund_list;
	}

	@Override
	public void onSetup(final Bundle state) {
		super.onSetup(state);
		restoreArguments(state);
	}

	@Override
	public void initLayout(final View root) {
		ButterKnife.bind(this,root);
		// With a non-null bundle every field is overwritten, lists whose key is absent becoming
		// null; the bundle from newInstance has no fund_crop entry, so fundCrops is null after
		// this.
		restoreArguments(getArguments());
		presenter = new FundListPresenter();
		presenter.setView(this);
		// The adapter starts with no data; showAFunds fills it.
		adapter = new SortAFundAdapter(getContext(), null);
		mMarketAFundList.addFooterView(new View(getContext()));
		mMarketAFundList.setAdapter(adapter);
		mAFundListTitle.setListener(new AFundListTitleListener(this));
		mMarketAFundList.setOnHorizontalScrollListener(new AFundListScrollListener(this));
		mMarketAFundList.setOnItemClickListener(new AFundListItemClickListener(this));
		// Prepares the empty-list message and shows loading until the presenter answers.
		showMessageRes(R.string.list_fund_empty);
		setLoadState(StateProvider.ViewStatus.LOADING);
		gestureDetector = new GestureDetector(getContext(),new AFundListGestureListener(this));
		mMarketAFundList.setOnTouchListener(new AFundListTouchListener(this));
	}

	private void restoreArguments(final Bundle bundle) {
		// A null bundle leaves every field as it was; otherwise a missing key gives a null list,
		// and turnover and term default to 0.
		if(bundle != null) {
		    //noinspection unchecked
            themeIds = (List<Long>)DeviceUtils.cast(bundle.getSerializable("theme_ids"));
            markets = (List<String>)DeviceUtils.cast(bundle.getSerializable("markets"));
            irTypes = (List<AFundRate>)DeviceUtils.cast(bundle.getSerializable("IrType"));
            fundCrops = (List<FundCrop>)DeviceUtils.cast(bundle.getSerializable("fund_crop"));
			turnover = bundle.getLong("a_turnover",0);
			term = bundle.getInt("term",0);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(presenter != null) {
			presenter.detachView();
		}
	}

	@Override
	public void onLoadingStarted() {
		super.onLoadingStarted();
		if(presenter != null) {
			// The second argument is always null; the rest come from the current fields, so a
			// reload after a filter event uses the new values.
			presenter.fetchFunds(getContext(),themeIds,null,turnover,term,irTypes,markets,fundCrops);
		}
	}

	/**
	 * Mapping: turnover goes to startTime, term to count, markets to tags, irTypes to rates and
	 * sortKey to code; onEventMainThread reads the same fields back.
	 */
	public FundDetailData collectFilters() {
		FundDetailData data = new FundDetailData();
		data.ids = themeIds;
		data.crops = fundCrops;
		data.startTime = turnover;
		data.tags = markets;
		data.count = term;
		data.rates = irTypes;
		data.code = sortKey;
		return data;
	}

	/**
	 * True when any filter is set; sortKey is not counted. Example: all lists empty, turnover 0
	 * and term 3 gives true; all lists empty with both numbers 0 gives false.
	 */
	public boolean hasFilters() {
		return  !CollectionUtils.isEmpty(themeIds) ||
				turnover != 0 ||
				!CollectionUtils.isEmpty(markets)||
				!CollectionUtils.isEmpty(irTypes)||
				term != 0||
				!CollectionUtils.isEmpty(fundCrops)
				;
	}

	@Override public void showAFunds(final List<SortAFund> data, final AFundSortKey field, final SortDirection direction,
                                              boolean scrollTop) {
		// The new rows replace the adapter data before the state switches to SUCCESS, and the
		// header then marks the active sort key and direction.
		adapter.setData(data);
		setLoadState(StateProvider.ViewStatus.SUCCESS);
		mAFundListTitle.setSortState(field, direction);
		if(scrollTop) {
			// Jumps to the first row only when asked; otherwise the scroll position is left as it
			// is.
			mMarketAFundList.setSelection(0);
		}
	}

	@Override public void showEmpty() {
		setLoadState(StateProvider.ViewStatus.EMPTY);
	}

	@Override public void onError(int code,String msg ,String timestamp) {
		setLoadState(StateProvider.ViewStatus.ERROR);
		// Besides the ERROR state, the code, message and timestamp are passed on to
		// ErrorProcessor.showError.
		ErrorProcessor.showError(getContext(), code, msg, timestamp);
	}

	@Override public void setConvertDown(boolean convertDown) {
		// Header and adapter get the same flag, keeping the two in step.
		mAFundListTitle.setConvertDownDisplay(convertDown);
		adapter.setShowLowerYield(convertDown);
	}

	@Override
	public void onVisible() {
		super.onVisible();
		if (presenter != null) {
			// Subscribes only while visible, and unsubscribes in onNoLongerVisible.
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
        // The parent check runs first: under a MarketFragment the name gets the Market prefix,
        // else inside a ThemeDetailActivity it gets ThemeDetail, else the base name is used
        // unchanged.
        if (getParentFragment() instanceof MarketFragment) {
			return "Market" + super.getPageName();
		} else if (getActivity() instanceof ThemeDetailActivity) {
			return "ThemeDetail" + super.getPageName();
		} else {
			return super.getPageName();
		}
    }

	@Subscribe
	public void onEventMainThread(FundDetailData data){
		//更新事件过滤
		if(TextUtils.equals(data.name,String.valueOf(getActivity().hashCode())) && data.type == 1){
			themeIds = data.ids;
			fundCrops = data.crops;
			markets = data.tags;
			turnover = data.startTime;
			term = data.count;
			irTypes = data.rates;
			sortKey = data.code;
			// All fields are replaced before reloadPage, so the reload fetches with the new
			// filters.
			reloadPage();
			// Posted after the fields change, so hasFilters reports the new filter set, tagged
			// with the same activity hashCode and type 1.
			EventBus.getDefault().post(new RangeParams(getActivity().hashCode(),1,hasFilters()));
		}
	}
}
