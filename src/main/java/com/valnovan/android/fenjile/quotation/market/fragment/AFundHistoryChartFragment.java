/*
 * Shows one asset's A-fund history chart for a selectable period. newInstance packs the asset id
 * and an optional period into the arguments; initLayout reads them, builds an AHistoryRequest
 * presenter with this fragment as its view, and sets the starting period, which triggers the first
 * fetch. Each later period change fetches again through onLoadingStarted, and the presenter
 * answers through showAFundChart or onError, both of which set the load state. The presenter is
 * detached when the view is destroyed.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.quotation.market.callback.AFundHistoryChartView;
import com.valnovan.android.fenjile.quotation.market.model.AFundHistoryChartModel;
import com.valnovan.android.fenjile.quotation.market.presenter.AHistoryRequest;
import com.valnovan.android.fenjile.quotation.market.sort.HistoryPeriod;
import com.valnovan.android.fenjile.quotation.market.widget.AFundHistoryChart;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.SpUtils;

public class AFundHistoryChartFragment extends BaseFragment implements AFundHistoryChartView {

	@Bind(R.id.frag_a_history_chart) AFundHistoryChart mChart;

	private String assetId;
	private HistoryPeriod chartType;
	private AHistoryRequest presenter;

	/**
	 * A null period is left out of the bundle, so initLayout falls back to two weeks.
	 */
	public static AFundHistoryChartFragment newInstance(final String id, final HistoryPeriod type) {
		AFundHistoryChartFragment fragment = new AFundHistoryChartFragment();
		Bundle b = new Bundle();
		b.putString("asset_id",id);
		if(type != null) {
			b.putSerializable("chart_type", type);
		}
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public boolean isCompact() {
		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.frag_a_history_chart;
	}

	@Override
	public void initLayout(final View root) {
		ButterKnife.bind(this,root);
		HistoryPeriod type = null;
		Bundle bundle = getArguments();
		if(bundle != null) {
			assetId = bundle.getString("asset_id");
			type = (HistoryPeriod) bundle.getSerializable("chart_type");
		}
		// Example: newInstance("x", null) stores no chart_type, so type is null here and becomes
		// TWO_WEEKS.
		type = type == null ? HistoryPeriod.TWO_WEEKS : type;
		presenter = new AHistoryRequest(assetId);
		presenter.setView(this);
		// chartType is still null on this first call, so changeChartType always sees a new type
		// and starts the first fetch.
		changeChartType(type);
	}

	@Override
	public void onLoadingStarted() {
		if(presenter != null) {
			// Fetches for the current chartType; changeChartType assigns it before calling here,
			// so the request matches the selected period.
			presenter.fetchHistory(getActivity(),chartType);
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
	public void onResume() {
		super.onResume();
		// The popup is hidden only when the history_chart_prompt flag in sp_data is false; a
		// missing flag counts as true. The same check runs in both onStart and onResume.
		if(mChart != null && !SpUtils.getBoolean(getContext(),"sp_data","history_chart_prompt",true)) {
			mChart.hidePremiumPopup();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if(mChart != null && !SpUtils.getBoolean(getContext(),"sp_data","history_chart_prompt",true)) {
			mChart.hidePremiumPopup();
		}
	}

	public void selectTwoWeeks() {
		changeChartType(HistoryPeriod.TWO_WEEKS);
	}

	public void selectOneMonth() {
		changeChartType(HistoryPeriod.ONE_MONTH);
	}

	public void selectOneSeason() {
		changeChartType(HistoryPeriod.ONE_SEASON);
	}

	public void selectOneYear() {
		changeChartType(HistoryPeriod.ONE_YEAR);
	}

	private void changeChartType(final HistoryPeriod type) {
		// Selecting the period already shown does nothing, so repeated taps cause no new fetch.
		if(chartType != type) {
			chartType = type;
			if(mChart != null) {
				// With mChart null the period is still recorded and fetched, only the chart update
				// is skipped.
				mChart.setChartType(type);
			}
			onLoadingStarted();
		}
	}

	@Override
	public void showAFundChart(final AFundHistoryChartModel model) {
		if(mChart != null) {
			// Binds with the period current when the result arrives, not necessarily the one the
			// request was made for.
			mChart.bindData(chartType,model);
		}
		setLoadState(StateProvider.ViewStatus.SUCCESS);
	}

	@Override
	public void onError(final int code, final String msg, final String timestamp) {
		// Only the load state changes; code, message and timestamp are not used.
		setLoadState(StateProvider.ViewStatus.ERROR);
	}
}
