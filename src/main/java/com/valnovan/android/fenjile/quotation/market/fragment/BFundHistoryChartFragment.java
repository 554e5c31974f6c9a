/*
 * Shows the history chart of one B fund for one period. newInstance puts an asset id and an
 * optional period into the arguments. initLayout binds the chart, reads those arguments, builds a
 * FundHistoryPresenter for the asset and applies the starting period, which starts the first load.
 * The initial setup and each show* method go through updateChartType, which reloads only when the
 * period actually changes; the presenter then calls back showBFundChart or onError to update the
 * chart and the load state. The presenter's view is attached in onResume and detached in onPause.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.quotation.market.callback.BFundHistoryChartView;
import com.valnovan.android.fenjile.quotation.market.model.BFundHistoryChartModel;
import com.valnovan.android.fenjile.quotation.market.presenter.FundHistoryPresenter;
import com.valnovan.android.fenjile.quotation.market.sort.HistoryPeriod;
import com.valnovan.android.fenjile.quotation.market.widget.BFundHistoryChart;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.SpUtils;

/**
 * Description: B基金历史成绩图表Fragment。
 */
public class BFundHistoryChartFragment extends BaseFragment implements BFundHistoryChartView {

    private String assetId;
    /**
     * Current period. It is null until initLayout applies the first one, so that first
     * updateChartType call always sees a change and loads.
     */
    private HistoryPeriod chartType;

    private FundHistoryPresenter presenter;

    @Bind(R.id.frag_b_history_chart)
    BFundHistoryChart mChart;


    public static BFundHistoryChartFragment newInstance(String assetId, HistoryPeriod historyPeriod) {

        Bundle args = new Bundle();
        args.putString("asset_id", assetId);
        // The period is optional; when it is absent, initLayout falls back to TWO_WEEKS.
        if(historyPeriod !=null)
            args.putSerializable("chart_type", historyPeriod);
        BFundHistoryChartFragment fragment = new BFundHistoryChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isCompact() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_b_history_chart;
    }

    @Override
    public void initLayout(View view) {
        ButterKnife.bind(this, view);
        HistoryPeriod historyPeriod = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            assetId = arguments.getString("asset_id");
            historyPeriod = (HistoryPeriod) arguments.getSerializable("chart_type");
        }
        if (historyPeriod== null){
            historyPeriod = HistoryPeriod.TWO_WEEKS;
        }

        presenter = new FundHistoryPresenter(assetId);
        presenter.setView(this);
        updateChartType(historyPeriod);
    }

    @Override
    public void onLoadingStarted() {
        if (presenter != null) {
            // Loads with the period stored by updateChartType, so chartType must be set before
            // this runs.
            presenter.loadHistory(getActivity(), chartType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.setView(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hides the premium popup only when the history_chart_prompt flag in sp_data has been
        // stored as false; an unset flag counts as true, so the popup stays. onShow repeats this
        // check when the fragment is shown again.
        if (mChart != null && !SpUtils.getBoolean(getContext(), "sp_data", "history_chart_prompt",
                true)) {
            mChart.hidePremiumPopup();
        }
    }

    @Override
    public void onShow() {
        super.onShow();

        if (mChart != null && !SpUtils.getBoolean(getContext(), "sp_data", "history_chart_prompt",
                true)) {
            mChart.hidePremiumPopup();
        }
    }

    public void showTwoWeeks() {
        updateChartType(HistoryPeriod.TWO_WEEKS);
    }

    public void showOneMonth() {
        updateChartType(HistoryPeriod.ONE_MONTH);
    }

    public void showOneSeason() {
        updateChartType(HistoryPeriod.ONE_SEASON);
    }

    public void showOneYear() {
        updateChartType(HistoryPeriod.ONE_YEAR);
    }

    private void updateChartType(HistoryPeriod historyPeriod) {

        // A request for the period already shown is ignored. For example, calling showTwoWeeks
        // while TWO_WEEKS is shown neither redraws nor reloads.
        if (this.chartType != historyPeriod) {
            this.chartType = historyPeriod;
            if (mChart != null) {
                // The chart is told the new period before loading starts; if the chart is not
                // bound yet, only the field and the load are updated.
                mChart.setChartType(historyPeriod);
            }
            onLoadingStarted();//加载中
        }
    }

    @Override
    public void showBFundChart(BFundHistoryChartModel model) {
        if (mChart != null) {
            // Draws the model against the period currently stored in chartType.
            mChart.updateData(chartType, model);
        }
        //成功
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Override
    public void onError(int code, String error, String message) {
        //错误
        setLoadState(StateProvider.ViewStatus.ERROR);
    }

}
