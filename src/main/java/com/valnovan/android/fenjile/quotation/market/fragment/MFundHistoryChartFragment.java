/*
 * Shows one asset's history chart for a chosen period in a compact page. initLayout reads the
 * asset id and the starting period from the arguments, creates a FundHistoryChartRequest for that
 * asset with this fragment as its view, and then applies the period. Each period change updates
 * the chart widget and asks the presenter to fetch. The presenter answers through showMFundChart
 * or onError, which set the page's load state.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.quotation.market.callback.MFundHistoryChartView;
import com.valnovan.android.fenjile.quotation.market.model.MFundHistoryChartModel;
import com.valnovan.android.fenjile.quotation.market.presenter.FundHistoryChartRequest;
import com.valnovan.android.fenjile.quotation.market.sort.HistoryPeriod;
import com.valnovan.android.fenjile.quotation.market.widget.MFundHistoryChart;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.SpUtils;

public class MFundHistoryChartFragment extends BaseFragment implements MFundHistoryChartView {
    private String assetId;

    @Bind(R.id.frag_m_history_chart)
    MFundHistoryChart mChart;

    /**
     * The period currently shown. It is null until initLayout applies the first period, which is
     * what makes that first applyChartType call count as a change.
     */
    private HistoryPeriod chartType;

    private FundHistoryChartRequest presenter;

    public static MFundHistoryChartFragment newInstance(String assetId, HistoryPeriod type) {
        MFundHistoryChartFragment frag = new MFundHistoryChartFragment();
        Bundle b = new Bundle();
        b.putString("asset_id", assetId);
        // A null type is left out of the bundle, so initLayout falls back to TWO_WEEKS.
        if (type!=null)
        b.putSerializable("chart_type", type);
        frag.setArguments(b);
        return frag;
    }

    @Override
    public boolean isCompact() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_m_history_chart;
    }

    @Override
    public void initLayout(View view) {
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // This local shadows the chartType field. The field stays null until applyChartType runs,
        // so the first call always sees a change and loads.
        HistoryPeriod chartType = null;
        if (bundle!= null) {
            assetId = bundle.getString("asset_id");
            chartType = (HistoryPeriod) bundle.getSerializable("chart_type");
        }

        if (chartType == null) {
            chartType = HistoryPeriod.TWO_WEEKS;

        }
        // The presenter is created and given this view before applyChartType, because that call
        // reaches onLoadingStarted, which fetches only once presenter is set.
        presenter = new FundHistoryChartRequest(assetId);
        presenter.setView(this);
        applyChartType(chartType);
    }

    @Override
    public void onLoadingStarted() {
        // Fetches for the chartType field, so a reload uses whatever period is current.
        if (presenter!=null)
        presenter.fetchHistory(getActivity(), chartType);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) presenter.setView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The popup is hidden only when the history_chart_prompt flag has been stored as false; an
        // unset flag reads as true and keeps the popup.
        if (mChart != null && !SpUtils.getBoolean(getContext(), "sp_data", "history_chart_prompt", true)) {
            mChart.hidePopup();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if (mChart != null && !SpUtils.getBoolean(getContext(), "sp_data", "history_chart_prompt", true)) {
            mChart.hidePopup();
        }
    }

    public void showTwoWeeks() {
        applyChartType(HistoryPeriod.TWO_WEEKS);
    }

    public void showOneMonth() {
        applyChartType(HistoryPeriod.ONE_MONTH);

    }

    public void showOneSeason() {
        applyChartType(HistoryPeriod.ONE_SEASON);

    }

    public void showOneYear() {
        applyChartType(HistoryPeriod.ONE_YEAR);
    }

    private void applyChartType(HistoryPeriod type) {
        // Choosing the period already shown does nothing: calling showOneMonth twice reloads only
        // once.
        if (chartType != type) {
            chartType = type;
            if (mChart!=null)
            mChart.setChartType(chartType);
            onLoadingStarted();
        }
    }

    @Override
    public void showMFundChart(MFundHistoryChartModel chartItem) {
        if (mChart!=null)
        mChart.setData(chartType, chartItem);
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Override
    public void onError(int errorCode, String message, String errorTitle) {
        setLoadState(StateProvider.ViewStatus.ERROR);
    }
}
