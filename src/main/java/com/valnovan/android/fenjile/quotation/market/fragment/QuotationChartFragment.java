/*
 * Shows one asset's quotation chart, switching between intraday views (one-day and five-day) and
 * candlestick views (day, week and month), and drives a detail row and a legend that live in the
 * parent fragment's layout. The asset id and type arrive as arguments. initLayout builds a
 * TimeSharingChartPresenter, picks a ChartPanelBase subclass by asset type and inflates that
 * panel's views into three stubs owned by the parent. setPeriod sets the chart type and load
 * state, onLoadingStarted asks the presenter for matching data, and the presenter calls the show
 * methods, which push series, axis formatters and Y ranges into the chart. Legend checkboxes flip
 * the presenter's show flags and persist them through QuotationFilters, one stored value per
 * period.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.common.widget.HelpTextView;
import com.valnovan.android.fenjile.common.widget.chart.CandleChartView;
import com.valnovan.android.fenjile.common.widget.chart.core.listener.OnCrossLineMoveListener;
import com.valnovan.android.fenjile.quotation.market.callback.TimeSharingView;
import com.valnovan.android.fenjile.quotation.market.model.KQuotationChartModel;
import com.valnovan.android.fenjile.quotation.market.model.TimeSharingQuotationChartModel;
import com.valnovan.android.fenjile.quotation.market.presenter.TimeSharingChartPresenter;
import com.valnovan.android.fenjile.quotation.market.sort.QuotationFilters;
import com.valnovan.android.fenjile.quotation.market.sort.TradingPeriod;
import com.valnovan.android.fenjile.quotation.market.widget.ChartAxisFormatter;
import com.valnovan.android.fenjile.quotation.market.widget.QuotationChart;
import com.valnovan.android.fenjile.quotation.market.widget.TimeSharingAxisFormatter;
import com.valnovan.android.fenjile.quotation.market.widget.TimeSharingDateLabelFormatter;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

/**
 * Implements TimeSharingView so the presenter can hand chart data and errors back here. Most chart
 * work goes through mainChart, which is null until initLayout runs, so setPeriod and
 * onLoadingStarted check it first.
 */
public class QuotationChartFragment extends BaseFragment implements TimeSharingView {

    /**
     * Null until initLayout binds it. setPeriod uses that null to defer a period request instead
     * of applying it.
     */
    private QuotationChart mainChart;

    /**
     * Looked up in the parent fragment's view. It stays null when there is no parent fragment or
     * the parent has no view yet.
     */
    View detailLayout;

    View maPromptLayout;

    TextView ma5Label;

    TextView ma10Label;

    TextView ma20Label;

    /**
     * The most recent model passed to showTimeSharingChart or showTimeSharingMarks. Each delivery
     * overwrites it and forwards it to the panel.
     */
    TimeSharingQuotationChartModel timeSharingModel;

    /**
     * The most recent candlestick model passed to showKChart.
     */
    KQuotationChartModel kLineModel;

    /**
     * Chosen by asset type in setupPanel. It is null for an unknown type, so every use in the
     * fragment checks for null first.
     */
    ChartPanelBase panel;

    /**
     * Rebuilt on every showKChart call. Its labels list supplies the main Y range of the
     * candlestick chart.
     */
    ChartAxisFormatter axisFormatter;

    /**
     * Installed as the chart's cross-line listener for the day, week and month periods. It is
     * built with a reference to this fragment.
     */
    private OnCrossLineMoveListener kLineMoveListener = new MaScrollListener(this);

    /**
     * Installed for the one-day and five-day periods when the asset supports intraday data.
     * Otherwise setPeriod removes the chart's listener by passing null.
     */
    private OnCrossLineMoveListener timeSharingMoveListener = new ChartScrollListener(this);

    /**
     * Optional. When it is null, showKChart skips building the moving-average strings altogether.
     */
    private MaValueListener maValueListener;

    /**
     * Created in initLayout with the asset id and detached in onDestroy. The same instance is
     * handed to the panel, whose checkboxes set its show flags.
     */
    private TimeSharingChartPresenter presenter;

    private String assetId;

    private int assetType;

    /**
     * Holds a period requested before the chart view existed. initLayout applies it once and then
     * clears it.
     */
    private TradingPeriod pendingPeriod;

    /**
     * Stores the id and type under the keys "asset_id" and "asset_type". initLayout reads back the
     * same keys, so both places must change together.
     */
    public static QuotationChartFragment newInstance(String assetId, int assetType) {
        QuotationChartFragment fragment = new QuotationChartFragment();
        Bundle args = new Bundle();
        args.putString("asset_id", assetId);
        args.putInt("asset_type", assetType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isCompact() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_quotation_chart;
    }

    /**
     * Binds the views, reads the arguments, creates the presenter and panel, and then sets the
     * initial load state. This order matters: the panel needs the presenter, and replaying a
     * pending period needs the panel.
     */
    @Override
    public void initLayout(View rootView) {
        mainChart = ButterKnife.findById(rootView, R.id.frag_quotation_chart);
        maPromptLayout = ButterKnife.findById(rootView, R.id.frag_quotation_chart_ma_prompt_layout);
        ma5Label = ButterKnife.findById(rootView, R.id.frag_quotation_chart_ma5);
        ma10Label = ButterKnife.findById(rootView, R.id.frag_quotation_chart_ma10);
        ma20Label = ButterKnife.findById(rootView, R.id.frag_quotation_chart_ma20);

        // The detail layout belongs to the parent fragment. It can only be found once the parent's
        // view exists, and it stays null otherwise.
        if (getParentFragment() != null && getParentFragment().getView() != null) {
            detailLayout = getParentFragment().getView().findViewById(R.id.frag_quotation_detail_layout);
        }

        // Without arguments, assetId stays null and assetType stays 0. isTimeSharingSupported then
        // returns false, and setupPanel logs the type as invalid and leaves panel null.
        Bundle args = getArguments();
        if (args != null) {
            assetId = args.getString("asset_id", "");
            assetType = args.getInt("asset_type");
            // The lower sub-view of the chart is turned off only when assetType is 3.
            mainChart.setShowSubView(assetType != 3);
        }

        // Must come before setupPanel, because each panel constructor stores this presenter and
        // the panel's setFiveDay writes show flags into it.
        presenter = new TimeSharingChartPresenter(assetId);
        presenter.setView(this);

        // Panel views are inflated into the parent's stubs here. Any panel.setFiveDay call in
        // setPeriod below depends on this having run.
        setupPanel();

        // A period requested while mainChart was still null is applied now. With no pending
        // period, the state is LOADING when intraday data is supported, and EMPTY with the
        // not-supported message otherwise.
        if (pendingPeriod != null) {
            setPeriod(pendingPeriod);
            pendingPeriod = null;
        } else {
            if (isTimeSharingSupported()) {
                setLoadState(StateProvider.ViewStatus.LOADING);
            } else {
                setLoadState(StateProvider.ViewStatus.EMPTY);
                showMessageRes(R.string.time_sharing_not_supported);
            }
        }
    }

    /**
     * Sets the chart type and then chooses the load state and cross-line listener for that type.
     * If the view is not built yet, the period is stored for initLayout to replay.
     */
    public void setPeriod(TradingPeriod period) {
        if (mainChart != null) {
            mainChart.setChartType(period);

            // Anything other than day, week or month candles takes the intraday path, split below
            // into one-day and the five-day case.
            if (period != TradingPeriod.K_DAY && period != TradingPeriod.K_WEEK && period != TradingPeriod.K_MONTH) {
                // The panel is told whether the five-day period is active so it reloads its
                // checkboxes from the matching stored filter before data arrives.
                if (period == TradingPeriod.ONE_DAY) {
                    if (panel != null) {
                        panel.setFiveDay(false);
                    }
                    // Unsupported assets get the EMPTY state, a one-day message and no cross-line
                    // listener, so touching the chart shows no detail values.
                    if (isTimeSharingSupported()) {
                        setLoadState(StateProvider.ViewStatus.LOADING);
                        mainChart.setOnCrossLineMoveListener(timeSharingMoveListener);
                    } else {
                        setLoadState(StateProvider.ViewStatus.EMPTY);
                        showMessageRes(R.string.time_sharing_not_supported);
                        mainChart.setOnCrossLineMoveListener(null);
                    }
                } else {
                    // Every intraday period other than ONE_DAY lands here. The panel switches to
                    // its five-day filter values, and the message uses the five-day string.
                    if (panel != null) {
                        panel.setFiveDay(true);
                    }
                    if (isTimeSharingSupported()) {
                        setLoadState(StateProvider.ViewStatus.LOADING);
                        mainChart.setOnCrossLineMoveListener(timeSharingMoveListener);
                    } else {
                        setLoadState(StateProvider.ViewStatus.EMPTY);
                        showMessageRes(R.string.five_day_not_supported);
                        mainChart.setOnCrossLineMoveListener(null);
                    }
                }
            } else {
                // Candlestick periods are not gated by isTimeSharingSupported. Assets whose
                // intraday view is refused can still load day, week and month candles.
                setLoadState(StateProvider.ViewStatus.LOADING);
                mainChart.setOnCrossLineMoveListener(kLineMoveListener);
            }
        } else {
            // mainChart is null before initLayout. Keeping only the latest request means a later
            // call replaces an earlier one.
            pendingPeriod = period;
        }
    }

    @Override
    public View getEmptyView() {
        TextView emptyText = new TextView(getContext());
        emptyText.setText(R.string.time_sharing_not_supported);
        emptyText.setGravity(Gravity.CENTER);
        return emptyText;
    }

    /**
     * Replaces any earlier listener. Passing null stops the moving-average callbacks from
     * showKChart.
     */
    public void setMaValueListener(MaValueListener listener) {
        maValueListener = listener;
    }

    @Override
    public void onLoadingStarted() {
        // Falls back to EMPTY when the chart, its type or the presenter is missing, for example
        // when loading starts before initLayout.
        if (mainChart != null && mainChart.getChartType() != null && presenter != null) {
            TradingPeriod chartType = mainChart.getChartType();
            switch (chartType) {
                case K_DAY:
                    presenter.loadDayKLine(getActivity());
                    break;
                case K_WEEK:
                    presenter.loadWeekKLine(getActivity());
                    break;
                case K_MONTH:
                    presenter.loadMonthKLine(getActivity());
                    break;
                case ONE_DAY:
                    // For unsupported assets, the status check stops the EMPTY state and message
                    // from being applied again each time loading restarts while the view is
                    // already empty.
                    if (isTimeSharingSupported()) {
                        presenter.loadTimeSharing(getActivity());
                    } else if (refreshHelper.contentView.status != StateProvider.ViewStatus.EMPTY) {
                        setLoadState(StateProvider.ViewStatus.EMPTY);
                        showMessageRes(R.string.time_sharing_not_supported);
                    }
                    break;
                case FIVE_DAY:
                    // Same as the one-day case, but it loads five-day data and uses the five-day
                    // not-supported message.
                    if (isTimeSharingSupported()) {
                        presenter.loadFiveDay(getActivity());
                    } else if (refreshHelper.contentView.status != StateProvider.ViewStatus.EMPTY) {
                        setLoadState(StateProvider.ViewStatus.EMPTY);
                        showMessageRes(R.string.five_day_not_supported);
                    }
                    break;
                // Other TradingPeriod values send no request and leave the load state as it is.
                default:
                    // NO OP
                    break;
            }
        } else {
            setLoadState(StateProvider.ViewStatus.EMPTY);
        }
    }

    /**
     * 显示分时行情图表
     */
    @Override
    public void showTimeSharingChart(TimeSharingQuotationChartModel chart) {
        // Kept so later cross-line moves have a model to read. The panel is notified before the
        // chart is redrawn.
        timeSharingModel = chart;

        if (panel != null) {
            panel.onTimeSharingData(timeSharingModel);
        }
        // Clears any line-break list left by showTimeSharingMarks so the series draws as one
        // stretch. Five longitude lines are used here.
        mainChart.setLineBreakList(null);
        mainChart.setLongitudeNum(5);
        // Each optional series is passed as null when the presenter's show flag is off, and the
        // flags are read at this moment. The average line is also dropped when assetType is 2. The
        // rational line is drawn only when rationalPrcToolFlag is 1 or 2.
        mainChart.setTimeSharingData(
            presenter.getShowNowPrice() ? chart.nowPrice : null,
            assetType != 2 && presenter.getShowAveragePrice() ? chart.averagePrice : null,
            chart.volume,
            chart.histogramList,
            presenter.getShowRationalPrice() && (1 == chart.rationalPrcToolFlag || 2 == chart.rationalPrcToolFlag) ? chart.rationalPrice : null,
            presenter.getShowBTraceIndex() ? chart.bTraceIndexPrice : null,
            presenter.getShowEstimatePrice() ? chart.estimatePrice : null,
            chart.timeMills);

        // The formatter is built from the model. Its prices list supplies both the axis labels and
        // the values used for the Y range below.
        TimeSharingAxisFormatter mainAxisFormatter = new TimeSharingAxisFormatter(chart);
        mainChart.setMainScaleDataAdapter(mainAxisFormatter);

        // l is the last entry and b the first entry of the formatter's price labels. Both are
        // parsed with Float.parseFloat, so the list must hold at least one entry and each entry
        // must be a plain number string.
        float l = Float.parseFloat(mainAxisFormatter.prices.get(mainAxisFormatter.prices.size() - 1));
        float b = Float.parseFloat(mainAxisFormatter.prices.get(0));
        // The upper level comes from both prices, and the lower level from that upper level and b.
        // The two constants are passed through unchanged, and the result becomes the main chart's
        // top and bottom.
        float maxTop = QuotationFilters.getGridUpperLevel(l, b, 5, 30);
        float bottom = QuotationFilters.getGridLowerLevel(maxTop, b, 5, 30);
        mainChart.setMainYRange(maxTop, bottom);
        // The volume sub-chart always spans from 0 up to the model's maxVolume.
        mainChart.setSubYRange(chart.maxVolume, 0);

        // SUCCESS is set only after every chart setter has run, so the content appears fully
        // configured.
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Override
    public void showTimeSharingMarks(TimeSharingQuotationChartModel chart, List<Integer> lineBreakList) {
        // Same flow as showTimeSharingChart, but with six longitude lines, an optional line-break
        // list, originalTimeMills for the time axis and a date-label formatter.
        timeSharingModel = chart;

        if (panel != null) {
            panel.onTimeSharingData(timeSharingModel);
        }

        // A null list leaves the chart's current line breaks in place rather than clearing them.
        if (lineBreakList != null) {
            mainChart.setLineBreakList(lineBreakList);
        }
        mainChart.setLongitudeNum(6);
        // Unlike showTimeSharingChart, the average line here depends only on the presenter's flag,
        // not on assetType.
        mainChart.setTimeSharingData(
                presenter.getShowNowPrice() ? chart.nowPrice : null,
                presenter.getShowAveragePrice() ? chart.averagePrice : null,
                chart.volume,
                chart.histogramList,
                presenter.getShowRationalPrice() && (1 == chart.rationalPrcToolFlag || 2 == chart.rationalPrcToolFlag) ? chart.rationalPrice : null,
                presenter.getShowBTraceIndex() ? chart.bTraceIndexPrice : null,
                presenter.getShowEstimatePrice() ? chart.estimatePrice : null,
                chart.originalTimeMills);

        TimeSharingDateLabelFormatter mainAxisFormatter = new TimeSharingDateLabelFormatter(chart);
        mainChart.setMainScaleDataAdapter(mainAxisFormatter);

        // When the formatter has no price labels, both l and b stay 0, and the grid helpers
        // receive zeros instead of parsed values.
        float l = 0, b = 0;
        if (CollectionUtils.size(mainAxisFormatter.prices) > 0) {
            l = Float.parseFloat(mainAxisFormatter.prices.get(mainAxisFormatter.prices.size() - 1));
            b = Float.parseFloat(mainAxisFormatter.prices.get(0));
        }
        float maxTop = QuotationFilters.getGridUpperLevel(l, b, 5, 30);
        float bottom = QuotationFilters.getGridLowerLevel(maxTop, b, 5, 30);
        mainChart.setMainYRange(maxTop, bottom);
        mainChart.setSubYRange(chart.maxVolume, 0);

        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Override
    public void onError(int errorCode, String errorTitle, String errorMessage) {
        ErrorProcessor.showError(getActivity(), errorCode, errorTitle, errorMessage);
        setLoadState(StateProvider.ViewStatus.ERROR);
    }

    @Override
    public void onTimeSharingError(int errorCode, String errorTitle, String errorMessage) {
        ErrorProcessor.showError(getActivity(), errorCode, errorTitle, errorMessage);
        setLoadState(StateProvider.ViewStatus.ERROR);
    }

    /**
     * 显示k线图
     */
    @Override
    public void showKChart(KQuotationChartModel chart) {
        // If a listener is set, it first receives the latest value of each moving average, then
        // the chart gets the candles, the averages and the volume bars.
        kLineModel = chart;
        // Each value is the last element of its list, or "--" when the list has no entries. For
        // example, a ma5List of "10.2" and "10.4" yields "10.4".
        if (maValueListener != null) {
            String ma5Value = CollectionUtils.size(chart.ma5List) > 0 ?
                    chart.ma5List.get(chart.ma5List.size() - 1) : "--";
            String ma10Value = CollectionUtils.size(chart.ma10List) > 0 ?
                    chart.ma10List.get(chart.ma10List.size() - 1) : "--";
            String ma20Value = CollectionUtils.size(chart.ma20List) > 0 ?
                    chart.ma20List.get(chart.ma20List.size() - 1) : "--";
            maValueListener.onMaValues(ma5Value, ma10Value, ma20Value);
        }

        // Candlestick views use four longitude lines, compared with five and six in the intraday
        // views.
        mainChart.setLongitudeNum(4);
        mainChart.setKLineData(chart.candleLineBeanList, chart.ma5List, chart.ma10List, chart.ma20List,
                chart.volumeBeanList, chart.maxPrice, chart.minPrice, chart.timeMills);
        // Stored in the field so the latest labels stay available after this call.
        axisFormatter = new ChartAxisFormatter(chart);
        mainChart.setMainScaleDataAdapter(axisFormatter);

        float l = 0, b = 0;
        // Here the first label sets the top of the range and the last label sets the bottom. The
        // price range is applied directly, with no grid rounding. With no labels the range is 0 to
        // 0.
        if (CollectionUtils.size(axisFormatter.labels) > 0) {
            l = Float.parseFloat(axisFormatter.labels.get(0));
            b = Float.parseFloat(axisFormatter.labels.get(axisFormatter.labels.size() - 1));
        }
        mainChart.setMainYRange(l, b);
        mainChart.setSubYRange(chart.maxVolume, 0);

        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Override
    public void onKChartError(int errorCode, String errorTitle, String errorMessage) {
        setLoadState(StateProvider.ViewStatus.ERROR);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (refreshHelper != null && refreshHelper.contentView.status != StateProvider.ViewStatus.LOADING) {
            onLoadingStarted();
        }

        // The presenter subscription starts only for assets that support intraday data, and only
        // while the activity is not finishing.
        if (presenter != null && getActivity() != null && !getActivity().isFinishing()) {
            if (isTimeSharingSupported()) {
                presenter.subscribe(getContext());
            }
        }
    }

    @Override
    public void onNoLongerVisible() {
        super.onNoLongerVisible();
        if (presenter != null && getActivity() != null) {
            if (isTimeSharingSupported()) {
                presenter.unsubscribe(getContext());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Intraday data is refused for a null id and for ids ending in ".hk" or ".HK". For example,
     * "X.hk" returns false and "X.sh" returns true.
     */
    private boolean isTimeSharingSupported() {
        return assetId != null && !assetId.endsWith(".hk") && !assetId.endsWith(".HK");
    }

    /**
     * Maps assetType 1 to 6 onto a panel class. Types 5 and 6 share ChartPanelIndex and differ
     * only in the secondaryIndex flag, which picks the filter storage.
     */
    private void setupPanel() {
        switch (assetType) {
            case 1:
                panel = new ChartPanelA(presenter);
                break;
            case 2:
                panel = new ChartPanelB(presenter);
                break;
            case 3:
                panel = new ChartPanelM(presenter);
                break;
            case 4:
                panel = new ChartPanelMTradable(presenter);
                break;
            case 5:
                panel = new ChartPanelIndex(presenter, false);
                break;
            case 6:
                panel = new ChartPanelIndex(presenter, true);
                break;
            // For any other type the warning is logged and panel stays null. The parent's detail
            // row and legend are then never inflated, and the panel callbacks in this fragment are
            // skipped.
            default:
                Logger.warn("QuotationChartFragment", "Invalid asset type:%1$s", assetType);
                break;
        }
        // The three stubs are looked up in the parent's view. If the parent has no view yet, the
        // panel exists but its view fields stay null.
        if (panel != null && getParentFragment() != null && getParentFragment().getView() != null) {
            View rootView = getParentFragment().getView();
            panel.bindViews(rootView.findViewById(R.id.frag_quotation_detail_time_sharing_stub),
                    rootView.findViewById(R.id.frag_quotation_detail_k_stub),
                    rootView.findViewById(R.id.frag_quotation_legend_stub));
        }
    }

    /**
     * Fills the detail row and the legend for one asset type. Subclasses choose layouts through
     * the get...LayoutId methods and bind their widgets in the find...Views methods, and the final
     * bindViews calls these in a fixed order. The base class inflates only the candlestick row and
     * shows its values in bindKLine.
     */
    public abstract static class ChartPanelBase {

        /**
         * The inflated legend, or null when getLegendLayoutId returns 0 or the stub was missing.
         */
        View legendView;

        /**
         * The inflated intraday detail row. bindKLine hides it, and the bindTimeSharing overrides
         * show it.
         */
        View timeSharingView;

        /**
         * The candlestick detail row. bindKLine shows it, and the bindTimeSharing overrides hide
         * it.
         */
        View kLineView;

        /**
         * Bound by findKLineViews. bindKLine writes to these without null checks, so the
         * candlestick row must have been inflated first.
         */
        TextView kOpenText;

        TextView kCloseText;

        TextView kHighText;

        TextView kLowText;

        TextView kVolumeText;

        TextView kTurnoverText;

        TextView kChangeText;

        /**
         * The fragment's presenter. Legend checkboxes set its show flags, and their listeners read
         * its period to pick the storage for the saved filter.
         */
        TimeSharingChartPresenter presenter;

        public ChartPanelBase(TimeSharingChartPresenter presenter) {
            this.presenter = presenter;
        }

        /**
         * By default nothing is shown for an intraday selection. Subclasses that have an intraday
         * row override this.
         */
        public void bindTimeSharing(TimeSharingQuotationChartModel chart, int selectedIndex, int linePointIndex) {
            // NO OP
        }

        @SuppressLint("SetTextI18n")
        public void bindKLine(KQuotationChartModel chart, int selectedIndex, int linePointIndex) {
            if (chart == null) {
                return;
            }
            if (timeSharingView != null && timeSharingView.getVisibility() != View.GONE) {
                timeSharingView.setVisibility(View.GONE);
            }
            if (kLineView != null && kLineView.getVisibility() != View.VISIBLE) {
                kLineView.setVisibility(View.VISIBLE);
            }

            // A negative sum returns early and leaves the previous texts on screen.
            int currentIndex = selectedIndex + linePointIndex;
            if (currentIndex < 0) {
                // invalid index
                return;
            }
            // Only low gets a value in the declaration. Both branches of the following if assign
            // all four strings, which is what lets them be used afterwards.
            String open,close,high,low = "";
            double openPrice, closePrice, highPrice, lowPrice, yesterdayPrice = 0;
            double volume = 0;
            double turnover = 0;
            // Prices are formatted with each candle's own precision, and the previous close
            // becomes the reference for colors and the change.
            if (currentIndex < CollectionUtils.size(chart.candleLineBeanList)) {
                CandleChartView.CandleEntry candleEntry = chart.candleLineBeanList.get(currentIndex);
                int precision = candleEntry.getPrecision();
                openPrice = candleEntry.getOpen();
                open = NumberUtils.formatFixedDigits(openPrice, precision);
                closePrice = candleEntry.getClose();
                close = NumberUtils.formatFixedDigits(closePrice, precision);
                highPrice = candleEntry.getHigh();
                high = NumberUtils.formatFixedDigits(highPrice, precision);
                lowPrice = candleEntry.getLow();
                low = NumberUtils.formatFixedDigits(lowPrice, precision);
                yesterdayPrice = candleEntry.getPreviousClose();
            } else {
                open = "";
                close = "";
                high = "";
                low = "";
                openPrice = closePrice = highPrice = lowPrice = 0;
            }

            // Volume and turnover are checked against their own lists, so those lists may differ
            // in length from the candle list. A missing entry shows 0.
            if (currentIndex < CollectionUtils.size(chart.volumeBeanList)) {
                volume = chart.volumeBeanList.get(currentIndex).getValue();
            }
            if (currentIndex < CollectionUtils.size(chart.turnoverList)) {
                turnover = chart.turnoverList.get(currentIndex);
            }

            kOpenText.setText(open);
            // Each price is colored by its difference from the previous close, so for every field
            // a positive, zero or negative difference picks the color.
            kOpenText.setTextColor(NumberUtils.colorForChange(openPrice - yesterdayPrice));
            kCloseText.setText(close);
            kCloseText.setTextColor(NumberUtils.colorForChange(closePrice - yesterdayPrice));
            kHighText.setText(high);
            kHighText.setTextColor(NumberUtils.colorForChange(highPrice - yesterdayPrice));
            kLowText.setText(low);
            kLowText.setTextColor(NumberUtils.colorForChange(lowPrice - yesterdayPrice));
            // Volume is formatted to two decimals and followed by the board_lot string resource.
            kVolumeText.setText(NumberUtils.format2Decimals(volume)
                    + ResourceUtils.getString(R.string.board_lot));
            kTurnoverText.setText(NumberUtils.format2Decimals(turnover));

            // A previous close of 0 would divide by zero, so the change is cleared and given the
            // zero-change color. For example, a close of 10.5 and a previous close of 10 pass 0.05
            // to the formatter with the pattern "0.00".
            if (yesterdayPrice == 0) {
                kChangeText.setText(null);
                kChangeText.setTextColor(NumberUtils.colorForChange(0));
            } else {
                kChangeText.setText(NumberUtils.formatPercentOrNumber(
                        (closePrice - yesterdayPrice) / yesterdayPrice, "0.00", true, true));
                kChangeText.setTextColor(NumberUtils.colorForChange(closePrice - yesterdayPrice));
            }
        }

        /**
         * Called by the fragment every time intraday data arrives. Every panel shown here leaves
         * it empty.
         */
        public void onTimeSharingData(TimeSharingQuotationChartModel data) {
            // NO OP
        }

        /**
         * Called by the fragment on a switch between one-day and five-day. Subclasses with a
         * legend reload their checkboxes from the matching stored filter.
         */
        public void setFiveDay(boolean fiveDay) {
            // NO OP, for set filter according to period
        }

        /**
         * For each of the three slots, a ViewStub is inflated with the subclass's layout, and any
         * other view, or null, is used as it is. The matching find method runs after each slot
         * either way.
         */
        final public void bindViews(View timeSharingStub, View kLineStub, View legendStub) {
            // The stub's class name is logged whenever a time-sharing stub is given.
            if (timeSharingStub != null) {
                Logger.error("QuotationChartFragment", timeSharingStub.getClass().getSimpleName());
            }
            // A ViewStub is inflated only when the layout id is positive, and ViewStub.inflate
            // replaces the stub in the hierarchy with the new view. With an id of 0 the view field
            // is left unassigned.
            if (timeSharingStub instanceof ViewStub) {
                Logger.debug("QuotationChartFragment", "Inflate time sharing view from ViewStub");
                int layoutId = getTimeSharingLayoutId();
                if (layoutId > 0) {
                    ViewStub stub = (ViewStub) timeSharingStub;
                    stub.setLayoutResource(layoutId);
                    timeSharingView = stub.inflate();
                }
            } else {
                Logger.debug("QuotationChartFragment", "Time sharing view already inflated");
                timeSharingView = timeSharingStub;
            }
            // The find methods run even when no view was set, so every override checks its view
            // for null first.
            findTimeSharingViews();

            if (kLineStub instanceof ViewStub) {
                Logger.debug("QuotationChartFragment", "Inflate k line view from ViewStub");
                int layoutId = getKLineLayoutId();
                if (layoutId > 0) {
                    ViewStub stub = (ViewStub) kLineStub;
                    stub.setLayoutResource(layoutId);
                    kLineView = stub.inflate();
                }
            } else {
                Logger.debug("QuotationChartFragment", "K line view already inflated");
                kLineView = kLineStub;
            }
            findKLineViews();

            if (legendStub instanceof ViewStub) {
                Logger.debug("QuotationChartFragment", "Inflate legend view from ViewStub");
                int layoutId = getLegendLayoutId();
                if (layoutId > 0) {
                    ViewStub stub = (ViewStub) legendStub;
                    stub.setLayoutResource(layoutId);
                    legendView = stub.inflate();
                }
            } else {
                Logger.debug("QuotationChartFragment", "Legend  view already inflated");
                legendView = legendStub;
            }
            findLegendViews();
        }

        /**
         * 0 means the panel has no intraday row and bindViews leaves that stub alone.
         */
        public int getTimeSharingLayoutId() {
            return 0;
        }

        public void findTimeSharingViews() {

        }

        /**
         * Every panel shown here keeps this candlestick layout, and findKLineViews looks up its
         * ids.
         */
        public int getKLineLayoutId() {
            return R.layout.quotation_detail_k_data;
        }

        public void findKLineViews() {
            if (kLineView != null) {
                kOpenText = ButterKnife.findById(kLineView, R.id.quotation_detail_k_data_open);
                kCloseText = ButterKnife.findById(kLineView, R.id.quotation_detail_k_data_close);
                kHighText = ButterKnife.findById(kLineView, R.id.quotation_detail_k_data_high);
                kLowText = ButterKnife.findById(kLineView, R.id.quotation_detail_k_data_low);
                kVolumeText = ButterKnife.findById(kLineView, R.id.quotation_detail_k_data_volume);
                kTurnoverText = ButterKnife.findById(kLineView, R.id.quotation_detail_k_data_turnover);
                kChangeText = ButterKnife.findById(kLineView, R.id.quotation_detail_k_data_change);
            }
        }

        /**
         * 0 means no legend is inflated, which leaves legendView unset.
         */
        public int getLegendLayoutId() {
            return 0;
        }

        public void findLegendViews() {

        }

    }

    /**
     * Panel with an intraday row for price, change, volume, turnover and rational price, and a
     * legend with price, average and rational checkboxes. Checkbox states are kept in the A filter
     * storage, one value for one-day and one for five-day.
     */
    public static class ChartPanelA extends ChartPanelBase {

        private TextView priceText;

        private TextView changeText;

        private TextView volumeText;

        private TextView turnoverText;

        private TextView rationalText;

        private View rationalLabel;

        private CheckBox priceCheck;

        private CheckBox averageCheck;

        CheckBox rationalCheck;

        private HelpTextView rationalHelp;

        /**
         * Updates the presenter's flag from the checkbox, then saves all three checkboxes into the
         * storage for the presenter's current period.
         */
        private CompoundButton.OnCheckedChangeListener priceListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setShowNowPrice(priceCheck.isChecked());
                boolean isFiveDay = presenter.getPeriod() == TradingPeriod.FIVE_DAY;
                saveFilters(isFiveDay);
            }
        };

        private CompoundButton.OnCheckedChangeListener rationalListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setShowRationalPrice(rationalCheck.isChecked());
                boolean isFiveDay = presenter.getPeriod() == TradingPeriod.FIVE_DAY;
                saveFilters(isFiveDay);
            }
        };

        private CompoundButton.OnCheckedChangeListener averageListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setShowAveragePrice(averageCheck.isChecked());
                boolean isFiveDay = presenter.getPeriod() == TradingPeriod.FIVE_DAY;
                saveFilters(isFiveDay);
            }
        };

        /**
         * Built with this panel and attached to the rational help label in findLegendViews.
         */
        private HelpTextView.HelpListener rationalHelpListener = new PanelARationalHelpListener(this);

        public ChartPanelA(TimeSharingChartPresenter presenter) {
            super(presenter);
        }

        /**
         * Reads all three checkboxes at once, so each save rewrites the whole stored filter for
         * that period. The argument order is price, rational, average, and the context comes from
         * priceCheck.
         */
        void saveFilters(boolean isFiveDay) {
            if (isFiveDay) {
                QuotationFilters.setAFiveDayFilter(priceCheck.getContext(),
                        priceCheck.isChecked(), rationalCheck.isChecked(), averageCheck.isChecked());
            } else {
                QuotationFilters.setAOneDayFilter(priceCheck.getContext(),
                        priceCheck.isChecked(), rationalCheck.isChecked(), averageCheck.isChecked());
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindTimeSharing(TimeSharingQuotationChartModel chart, int selectedIndex, int linePointIndex) {
            if (chart == null) {
                return;
            }
            if (kLineView != null && kLineView.getVisibility() != View.GONE) {
                kLineView.setVisibility(View.GONE);
            }
            if (timeSharingView != null && timeSharingView.getVisibility() != View.VISIBLE) {
                timeSharingView.setVisibility(View.VISIBLE);
            }

            int currentIndex = selectedIndex + linePointIndex;
            if (currentIndex < 0) {
                // invalid index
                return;
            }

            String open = "", rational = "";
            double closePrice = 0, yesterdayClosePrice = 0, rationalPrice = 0;
            double volume = 0;
            double turnover = 0;
            double change = 0;

            // The previous close falls back to 0 when it cannot be parsed, which later clears the
            // change text.
            yesterdayClosePrice = NumberUtils.parseDoubleOrDefault(chart.yesterdayClose, 0);

            // Each text is updated only when the index lies inside its own list. Otherwise the
            // text keeps its earlier value, while the number used for colors falls back to 0.
            if (currentIndex < CollectionUtils.size(chart.nowPrice)) {
                open = chart.nowPrice.get(currentIndex);
                priceText.setText(open);
            }
            if (currentIndex < CollectionUtils.size(chart.rationalPrice)) {
                rational = chart.rationalPrice.get(currentIndex);
                rationalPrice = NumberUtils.parseDoubleOrDefault(rational, 0);
                rationalText.setText(rational);
            }
            if (currentIndex < CollectionUtils.size(chart.volume)) {
                volume = NumberUtils.parseDoubleOrDefault(chart.volume.get(currentIndex), 0);
                volumeText.setText(NumberUtils.format2Decimals(volume) + ResourceUtils.getString(R.string.board_lot));
            }
            if (currentIndex < CollectionUtils.size(chart.turnover)) {
                turnover = NumberUtils.parseDoubleOrDefault(chart.turnover.get(currentIndex), 0);
                turnoverText.setText(NumberUtils.format2Decimals(turnover));
            }

            // The price string is parsed again for arithmetic. An empty or unparsable string gives
            // 0.
            closePrice = NumberUtils.parseDoubleOrDefault(open, 0);
            change = closePrice - yesterdayClosePrice;
            priceText.setTextColor(NumberUtils.colorForChange(change));
            double rationalChange = rationalPrice - yesterdayClosePrice;
            rationalText.setTextColor(NumberUtils.colorForChange(rationalChange));
            // The change text takes the price text's colors. The zero case below replaces them
            // with the zero-change color.
            changeText.setTextColor(priceText.getTextColors());

            // The change is left blank when either price is 0. For example, a price of 10.2 and a
            // previous close of 10 give 0.2 / 10 = 0.02 for the formatter.
            if (yesterdayClosePrice == 0 || closePrice == 0) {
                changeText.setText(null);
                changeText.setTextColor(NumberUtils.colorForChange(0));
            } else {
                changeText.setText(
                        NumberUtils.formatPercentOrNumber(change / yesterdayClosePrice,
                                "0.00", true, true));
            }

            // This runs last and overrides what was set above. A flag of 0 replaces the rational
            // value with the locked text in a muted color. A flag of 3 hides the text and label
            // but keeps their space. Other values make both visible, and a flag of 0 leaves
            // visibility untouched.
            int filterFlag = chart.rationalPrcToolFlag;
            if (filterFlag == 0) {
                rationalText.setTextColor(
                        ResourceUtils.getColor(R.color.textColorQuartus));
                rationalText.setText(R.string.quotation_detail_ration_locked);
            } else if (3 == filterFlag) {
                rationalText.setVisibility(View.INVISIBLE);
                rationalLabel.setVisibility(View.INVISIBLE);
            } else {
                rationalText.setVisibility(View.VISIBLE);
                rationalLabel.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getLegendLayoutId() {
            return R.layout.quotation_legend_a;
        }

        /**
         * Binds the checkboxes, then restores them from storage through setFiveDay, which needs
         * them bound. The period used comes from the presenter.
         */
        @Override
        public void findLegendViews() {
            if (legendView != null) {
                priceCheck = ButterKnife.findById(legendView,
                        R.id.quotation_legend_a_price);
                averageCheck = ButterKnife.findById(legendView,
                        R.id.quotation_legend_a_average);
                rationalCheck = ButterKnife.findById(legendView,
                        R.id.quotation_legend_a_rational_check);
                rationalHelp = ButterKnife.findById(legendView,
                        R.id.quotation_legend_a_rational_label);
                boolean isFiveDay = presenter.getPeriod() == TradingPeriod.FIVE_DAY;
                setFiveDay(isFiveDay);
                rationalHelp.setHelpClickListener(rationalHelpListener);

                priceCheck.setOnCheckedChangeListener(priceListener);
                averageCheck.setOnCheckedChangeListener(averageListener);
                rationalCheck.setOnCheckedChangeListener(rationalListener);
            }
        }

        @Override
        public void setFiveDay(boolean fiveDay) {
            int savedFilter = fiveDay ? QuotationFilters.getAFiveDayFilter(legendView.getContext())
                    : QuotationFilters.getAOneDayFilter(legendView.getContext());
            savedFilter &= ~2;

            priceCheck.setOnCheckedChangeListener(null);
            priceCheck.setChecked(QuotationFilters.isFlag1(savedFilter));
            priceCheck.setOnCheckedChangeListener(priceListener);

            averageCheck.setOnCheckedChangeListener(null);
            averageCheck.setChecked(QuotationFilters.isFlag2(savedFilter));
            averageCheck.setOnCheckedChangeListener(averageListener);

            rationalCheck.setOnCheckedChangeListener(null);
            rationalCheck.setChecked(QuotationFilters.isFlag8(savedFilter));
            rationalCheck.setOnCheckedChangeListener(rationalListener);

            presenter.setShowNowPrice(priceCheck.isChecked());
            presenter.setShowAveragePrice(averageCheck.isChecked());
            presenter.setShowRationalPrice(rationalCheck.isChecked());
        }

        /**
         * Kept empty, so incoming intraday data changes nothing in this panel until
         * bindTimeSharing is called.
         */
        @Override
        public void onTimeSharingData(TimeSharingQuotationChartModel data) {
        }

        @Override
        public int getTimeSharingLayoutId() {
            return R.layout.quotation_detail_a;
        }

        /**
         * Binds the intraday row's widgets. Nothing is bound while the row was not inflated, and
         * the texts then stay null.
         */
        @Override
        public void findTimeSharingViews() {
            if (timeSharingView != null) {
                priceText = ButterKnife.findById(timeSharingView,
                        R.id.quotation_detail_a_price);
                changeText = ButterKnife.findById(timeSharingView,
                        R.id.quotation_detail_a_change);
                volumeText = ButterKnife.findById(timeSharingView,
                        R.id.quotation_detail_a_volume);
                turnoverText = ButterKnife.findById(timeSharingView,
                        R.id.quotation_detail_a_turnover);
                rationalText = ButterKnife.findById(timeSharingView,
                        R.id.quotation_detail_a_rational);
                rationalLabel = ButterKnife.findById(timeSharingView,
                        R.id.quotation_detail_a_rational_label);
            }
        }
    }

    /**
     * Panel like ChartPanelA that also shows an estimate price and a trace-index checkbox. When
     * the rational price is hidden, it moves the estimate views into the first column of the
     * detail row.
     */
    public static class ChartPanelB extends ChartPanelBase {

        private TextView priceText;

        private TextView changeText;

        private TextView volumeText;

        private TextView turnoverText;

        private TextView rationalText;

        private TextView rationalLabel;

        private TextView estimateText;

        private TextView estimateLabel;

        private ViewGroup firstColumn;

        private ViewGroup changeLayout;

        private CheckBox priceCheck;

        private CheckBox averageCheck;

        CheckBox rationalCheck;

        private CheckBox traceCheck;

        CheckBox estimateCheck;

        private HelpTextView estimateHelp;

        private HelpTextView rationalHelp;

        private CompoundButton.OnCheckedChangeListener priceListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setShowNowPrice(priceCheck.isChecked());
                boolean isFiveDay = presenter.getPeriod() == TradingPeriod.FIVE_DAY;
                saveFilters(isFiveDay);
            }
        };

        /**
         * Updates the presenter's trace-index flag, then saves all checkbox states for the current
         * period.
         */
        private CompoundButton.OnCheckedChangeListener traceListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setShowBTraceIndex(traceCheck.isChecked());
                boolean isFiveDay = presenter.getPeriod() == TradingPeriod.FIVE_DAY;
                saveFilters(isFiveDay);
            }
        };

        private CompoundButton.OnCheckedChangeListener averageListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setShowAveragePrice(averageCheck.isChecked());
                boolean isFiveDay = presenter.getPeriod() == TradingPeriod.FIVE_DAY;
                saveFilters(isFiveDay);
            }
        };

        private CompoundButton.OnCheckedChangeListener rationalListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setShowRationalPrice(rationalCheck.isChecked());
                boolean isFiveDay = presenter.getPeriod() == TradingPeriod.FIVE_DAY;
                saveFilters(isFiveDay);
            }
        };

        private CompoundButton.OnCheckedChangeListener estimateListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setShowEstimatePrice(estimateCheck.isChecked());
                boolean isFiveDay = presenter.getPeriod() == TradingPeriod.FIVE_DAY;
                saveFilters(isFiveDay);
            }
        };

        private HelpTextView.HelpListener rationalHelpListener = new PanelBRationalHelpListener(this);

        private HelpTextView.HelpListener estimateHelpListener = new EstimateHelpListener(this);

        public ChartPanelB(TimeSharingChartPresenter presenter) {
            super(presenter);
        }

        /**
         * Reads every checkbox, so a single toggle rewrites the stored filter. The argument order
         * is price, rational, estimate, trace, and for the five-day call the average follows.
         */
        void saveFilters(boolean isFiveDay) {
            if (isFiveDay) {
                QuotationFilters.setBFiveDayFilter(priceCheck.getContext(), priceCheck.isChecked(),
                        rationalCheck.isChecked(), estimateCheck.isChecked(), traceCheck.isChecked(), averageCheck.isChecked());
            } else {
                QuotationFilters.setBOneDayFilter(priceCheck.getContext(), priceCheck.isChecked(),
                        rationalCheck.isChecked(), estimateCheck.isChecked(),
                        traceCheck.isChecked());
            }
        }

        @Override
        public int getTimeSharingLayoutId() {
            return R.layout.quotation_detail_b;
        }

        /**
         * Along with the text views, it binds the two containers that bindTimeSharing moves the
         * estimate views between.
         */
        @Override
        public void findTimeSharingViews() {
            if (timeSharingView != null) {
                priceText = ButterKnife.findById(timeSharingView,
                        R.id.quotation_detail_b_price);
                changeText = ButterKnife.findById(timeSharingView,
                        R.id.quotation_detail_b_change);
                volumeText = ButterKnife.findById(timeSharingView,
                        R.id.quotation_detail_b_volume);
                turnoverText = ButterKnife.findById(timeSharingView,
                        R.id.quotation_detail_b_turnover);
                rationalText = ButterKnife.findById(timeSharingView,
                        R.id.quotation_detail_b_rational);
                rationalLabel = ButterKnife.findById(timeSharingView,
                        R.id.quotation_detail_b_rational_label);
                estimateText = ButterKnife.findById(timeSharingView, R.id.quotation_detail_b_estimate);
                estimateLabel = ButterKnife.findById(timeSharingView, R.id.quotation_detail_b_estimate_label);
                firstColumn = ButterKnife.findById(timeSharingView, R.id.quotation_detail_b_first_column);
                changeLayout = ButterKnife.findById(timeSharingView, R.id.quotation_detail_b_change_layout);
            }
        }

        @Override
        public int getLegendLayoutId() {
            return R.layout.quotation_legend_b;
        }

        @Override
        public void findLegendViews() {
            if (legendView != null) {
                priceCheck = ButterKnife.findById(legendView,
                        R.id.quotation_legend_b_price);
                traceCheck = ButterKnife.findById(legendView,
                        R.id.quotation_legend_b_trace);
                averageCheck = ButterKnife.findById(legendView,
                        R.id.quotation_legend_b_average);
                estimateCheck = ButterKnife.findById(legendView,
                        R.id.quotation_legend_b_estimate_check);
                estimateHelp = ButterKnife.findById(legendView, R.id.quotation_legend_b_estimate_label);
                rationalCheck = ButterKnife.findById(legendView,
                        R.id.quotation_legend_b_rational_check);
                rationalHelp = ButterKnife.findById(legendView, R.id.quotation_legend_b_rational_label);
                boolean isFiveDay = presenter.getPeriod() == TradingPeriod.FIVE_DAY;
                setFiveDay(isFiveDay);
                estimateHelp.setHelpClickListener(estimateHelpListener);
                rationalHelp.setHelpClickListener(rationalHelpListener);
                priceCheck.setOnCheckedChangeListener(priceListener);
                traceCheck.setOnCheckedChangeListener(traceListener);
                averageCheck.setOnCheckedChangeListener(averageListener);
                rationalCheck.setOnCheckedChangeListener(rationalListener);
                estimateCheck.setOnCheckedChangeListener(estimateListener);
            }
        }

        @Override
        public void setFiveDay(boolean fiveDay) {
            int savedFilter = fiveDay ? QuotationFilters.getBFiveDayFilter(legendView.getContext())
                    : QuotationFilters.getBOneDayFilter(legendView.getContext());
            savedFilter &= ~0x10 & ~2;

            priceCheck.setOnCheckedChangeListener(null);
            priceCheck.setChecked(QuotationFilters.isFlag1(savedFilter));
            priceCheck.setOnCheckedChangeListener(priceListener);

            traceCheck.setOnCheckedChangeListener(null);
            traceCheck.setChecked(QuotationFilters.isFlag16(savedFilter));
            traceCheck.setOnCheckedChangeListener(traceListener);

            averageCheck.setOnCheckedChangeListener(null);
            averageCheck.setChecked(QuotationFilters.isFlag2(savedFilter));
            averageCheck.setOnCheckedChangeListener(averageListener);

            rationalCheck.setOnCheckedChangeListener(null);
            rationalCheck.setChecked(QuotationFilters.isFlag8(savedFilter));
            rationalCheck.setOnCheckedChangeListener(rationalListener);

            estimateCheck.setOnCheckedChangeListener(null);
            estimateCheck.setChecked(QuotationFilters.isFlag4(savedFilter));
            estimateCheck.setOnCheckedChangeListener(estimateListener);

            presenter.setShowNowPrice(priceCheck.isChecked());
            presenter.setShowBTraceIndex(traceCheck.isChecked());
            presenter.setShowRationalPrice(rationalCheck.isChecked());
            presenter.setShowEstimatePrice(estimateCheck.isChecked());
            presenter.setShowAveragePrice(averageCheck.isChecked());
        }

        @Override
        public void onTimeSharingData(TimeSharingQuotationChartModel data) {
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindTimeSharing(TimeSharingQuotationChartModel chart, int selectedIndex, int linePointIndex) {
            if (chart == null) {
                return;
            }
            if (kLineView != null && kLineView.getVisibility() != View.GONE) {
                kLineView.setVisibility(View.GONE);
            }
            if (timeSharingView != null && timeSharingView.getVisibility() != View.VISIBLE) {
                timeSharingView.setVisibility(View.VISIBLE);
            }

            int currentIndex = selectedIndex + linePointIndex;
            if (currentIndex < 0) {
                // invalid index
                return;
            }

            String open = "", rational = "", estimate = "";
            double closePrice = 0, yesterdayClosePrice = 0, rationalPrice = 0, estimatePrice = 0;
            double volume = 0;
            double turnover = 0;
            double change = 0;

            yesterdayClosePrice = NumberUtils.parseDoubleOrDefault(chart.yesterdayClose, 0);

            if (currentIndex < CollectionUtils.size(chart.nowPrice)) {
                open = chart.nowPrice.get(currentIndex);
                priceText.setText(open);
            }
            if (currentIndex < CollectionUtils.size(chart.rationalPrice)) {
                rational = chart.rationalPrice.get(currentIndex);
                rationalPrice = NumberUtils.parseDoubleOrDefault(rational, 0);
                rationalText.setText(rational);
            }
            // The estimate text is updated only when the index lies inside the estimate list.
            // Otherwise it keeps its earlier text and the estimate price is 0 for coloring.
            if (currentIndex < CollectionUtils.size(chart.estimatePrice)) {
                estimate = chart.estimatePrice.get(currentIndex);
                estimatePrice = NumberUtils.parseDoubleOrDefault(estimate, 0);
                estimateText.setText(estimate);
            }
            if (currentIndex < CollectionUtils.size(chart.volume)) {
                volume = NumberUtils.parseDoubleOrDefault(chart.volume.get(currentIndex), 0);
                volumeText.setText(NumberUtils.format2Decimals(volume) + ResourceUtils.getString(R.string.board_lot));
            }
            if (currentIndex < CollectionUtils.size(chart.turnover)) {
                turnover = NumberUtils.parseDoubleOrDefault(chart.turnover.get(currentIndex), 0);
                turnoverText.setText(NumberUtils.format2Decimals(turnover));
            }

            closePrice = NumberUtils.parseDoubleOrDefault(open, 0);
            change = closePrice - yesterdayClosePrice;
            priceText.setTextColor(NumberUtils.colorForChange(change));
            double rationalChange = rationalPrice - yesterdayClosePrice;
            rationalText.setTextColor(NumberUtils.colorForChange(rationalChange));
            double estimateChange = estimatePrice - yesterdayClosePrice;
            estimateText.setTextColor(NumberUtils.colorForChange(estimateChange));

            changeText.setTextColor(priceText.getTextColors());
            // The change is left blank when the previous close or the current price is 0, which
            // also avoids dividing by zero.
            if (yesterdayClosePrice == 0 || closePrice == 0) {
                changeText.setText(null);
                changeText.setTextColor(NumberUtils.colorForChange(0));
            } else {
                changeText.setText(
                        NumberUtils.formatPercentOrNumber(change / yesterdayClosePrice,
                                "0.00", true, true));
            }

            // The locked, hidden and visible handling of the rational price matches ChartPanelA,
            // and the result decides the estimate placement below.
            int filterFlag = chart.rationalPrcToolFlag;
            if (filterFlag == 0) {
                rationalText.setTextColor(
                        ResourceUtils.getColor(R.color.textColorQuartus));
                rationalText.setText(R.string.quotation_detail_ration_locked);
            } else if (3 == filterFlag) {
                rationalText.setVisibility(View.INVISIBLE);
                rationalLabel.setVisibility(View.INVISIBLE);
            } else {
                rationalText.setVisibility(View.VISIBLE);
                rationalLabel.setVisibility(View.VISIBLE);
            }

            // Move the estimate price into the first column while the rational price is hidden
            if (3 == filterFlag) {
                if (estimateText.getParent() == changeLayout) {
                    changeLayout.removeView(estimateText);
                    changeLayout.removeView(estimateLabel);
                    firstColumn.addView(estimateText);
                    firstColumn.addView(estimateLabel);

                    // In a RelativeLayout, a rule set with 0 as its anchor is removed. The change
                    // text drops its left alignment and sits to the right of its own label.
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) changeText.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);
                        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.quotation_detail_b_change_label);
                    }
                    // In the first column, the estimate label goes below the price label, and the
                    // estimate text lines up with the price text.
                    layoutParams = (RelativeLayout.LayoutParams) estimateLabel.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.quotation_detail_b_price_label);
                    }
                    layoutParams = (RelativeLayout.LayoutParams) estimateText.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
                        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.quotation_detail_b_price);
                    }
                }
            } else {
                // Reverses the move when the rational price is visible again. The estimate label
                // goes back under the change label, and the change text lines up with the estimate
                // text.
                if (estimateText.getParent() == firstColumn) {
                    firstColumn.removeView(estimateText);
                    firstColumn.removeView(estimateLabel);
                    changeLayout.addView(estimateText);
                    changeLayout.addView(estimateLabel);

                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) estimateLabel.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.quotation_detail_b_change_label);
                    }
                    layoutParams = (RelativeLayout.LayoutParams) estimateText.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.quotation_detail_b_estimate_label);
                        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);
                    }
                    layoutParams = (RelativeLayout.LayoutParams) changeText.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
                        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.quotation_detail_b_estimate);
                    }
                }
            }
        }
    }

    /**
     * Panel whose intraday row shows only an estimate price and its change. Its legend has one
     * checkbox, which controls the presenter's estimate line and is stored per period in the M
     * filter.
     */
    public static class ChartPanelM extends ChartPanelBase {

        private TextView estimateText;

        private TextView changeText;

        CheckBox priceCheck;

        /**
         * Saves the single checkbox directly instead of through a saveFilters helper. The bucket
         * is chosen by the presenter's period.
         */
        private CompoundButton.OnCheckedChangeListener priceListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setShowEstimatePrice(priceCheck.isChecked());
                boolean isFiveDay = presenter.getPeriod() == TradingPeriod.FIVE_DAY;
                if (isFiveDay) {
                    QuotationFilters.setMFiveDayFilter(priceCheck.getContext(), priceCheck.isChecked());
                } else {
                    QuotationFilters.setMOneDayFilter(priceCheck.getContext(), priceCheck.isChecked());
                }
            }
        };

        public ChartPanelM(TimeSharingChartPresenter presenter) {
            super(presenter);
        }

        @Override
        public int getTimeSharingLayoutId() {
            return R.layout.quotation_detail_m;
        }

        @Override
        public void findTimeSharingViews() {
            if (timeSharingView != null) {
                estimateText = ButterKnife.findById(timeSharingView, R.id.quotation_detail_m_estimate);
                changeText = ButterKnife.findById(timeSharingView, R.id.quotation_detail_m_change);
            }
        }

        @Override
        public int getLegendLayoutId() {
            return R.layout.quotation_legend_m;
        }

        @Override
        public void findLegendViews() {
            if (legendView != null) {
                priceCheck = ButterKnife.findById(legendView, R.id.quotation_legend_m_price);
                boolean isFiveDay = presenter.getPeriod() == TradingPeriod.FIVE_DAY;
                setFiveDay(isFiveDay);
                priceCheck.setOnCheckedChangeListener(priceListener);
            }
        }

        @Override
        public void setFiveDay(boolean fiveDay) {
            int savedFilter = fiveDay ? QuotationFilters.getMFiveDayFilter(legendView.getContext())
                    : QuotationFilters.getMOneDayFilter(legendView.getContext());
            priceCheck.setOnCheckedChangeListener(null);
            priceCheck.setChecked(QuotationFilters.isFlag4(savedFilter));
            priceCheck.setOnCheckedChangeListener(priceListener);
            presenter.setShowEstimatePrice(priceCheck.isChecked());
        }

        @Override
        public void bindTimeSharing(TimeSharingQuotationChartModel chart, int selectedIndex, int linePointIndex) {
            if (chart == null) {
                return;
            }
            if (kLineView != null && kLineView.getVisibility() != View.GONE) {
                kLineView.setVisibility(View.GONE);
            }
            if (timeSharingView != null && timeSharingView.getVisibility() != View.VISIBLE) {
                timeSharingView.setVisibility(View.VISIBLE);
            }

            int currentIndex = selectedIndex + linePointIndex;
            if (currentIndex < 0) {
                // invalid index
                return;
            }

            String estimate = "";
            double estimatePrice = 0, yesterdayClosePrice = 0;

            yesterdayClosePrice = NumberUtils.parseDoubleOrDefault(chart.yesterdayClose, 0);

            if (currentIndex < CollectionUtils.size(chart.estimatePrice)) {
                estimate = chart.estimatePrice.get(currentIndex);
                estimatePrice = NumberUtils.parseDoubleOrDefault(estimate, 0);
                estimateText.setText(estimate);
            }

            double estimateChange = estimatePrice - yesterdayClosePrice;
            estimateText.setTextColor(NumberUtils.colorForChange(estimateChange));

            changeText.setTextColor(estimateText.getTextColors());
            if (yesterdayClosePrice == 0 || estimatePrice == 0) {
                changeText.setText(null);
                changeText.setTextColor(NumberUtils.colorForChange(0));
            } else {
                changeText.setText(
                        NumberUtils.formatPercentOrNumber((estimatePrice - yesterdayClosePrice) / yesterdayClosePrice,
                                "0.00", true, true));
            }
        }
    }

    /**
     * Panel with price, change, volume, turnover and estimate in the intraday row, and price,
     * average and estimate checkboxes in the legend. Checkbox states are stored per period in the
     * MTradable filter.
     */
    public static class ChartPanelMTradable extends ChartPanelBase {

        private TextView priceText;

        private TextView changeText;

        private TextView volumeText;

        private TextView turnoverText;

        private TextView estimateText;

        private CheckBox priceCheck;

        private CheckBox averageCheck;

        private CheckBox estimateCheck;

        private CompoundButton.OnCheckedChangeListener priceListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setShowNowPrice(priceCheck.isChecked());
                boolean isFiveDay = presenter.getPeriod() == TradingPeriod.FIVE_DAY;
                saveFilters(isFiveDay);
            }
        };

        private CompoundButton.OnCheckedChangeListener averageListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setShowAveragePrice(averageCheck.isChecked());
                boolean isFiveDay = presenter.getPeriod() == TradingPeriod.FIVE_DAY;
                saveFilters(isFiveDay);
            }
        };

        private CompoundButton.OnCheckedChangeListener estimateListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setShowEstimatePrice(estimateCheck.isChecked());
                boolean isFiveDay = presenter.getPeriod() == TradingPeriod.FIVE_DAY;
                saveFilters(isFiveDay);
            }
        };

        public ChartPanelMTradable(TimeSharingChartPresenter presenter) {
            super(presenter);
        }

        /**
         * The argument order is price, estimate, average, which is not the order the checkboxes
         * are declared in.
         */
        void saveFilters(boolean isFiveDay) {
            if (isFiveDay) {
                QuotationFilters.setMTradableFiveDayFilter(priceCheck.getContext(), priceCheck.isChecked(),
                    estimateCheck.isChecked(), averageCheck.isChecked());
            } else {
                QuotationFilters.setMTradableOneDayFilter(priceCheck.getContext(), priceCheck.isChecked(),
                    estimateCheck.isChecked(), averageCheck.isChecked());
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindTimeSharing(TimeSharingQuotationChartModel chart, int selectedIndex, int linePointIndex) {
            if (chart == null) {
                return;
            }
            if (kLineView != null && kLineView.getVisibility() != View.GONE) {
                kLineView.setVisibility(View.GONE);
            }
            if (timeSharingView != null && timeSharingView.getVisibility() != View.VISIBLE) {
                timeSharingView.setVisibility(View.VISIBLE);
            }

            int currentIndex = selectedIndex + linePointIndex;
            if (currentIndex < 0) {
                // invalid index
                return;
            }

            String open = "", estimate = "";
            double closePrice = 0, yesterdayClosePrice = 0, estimatePrice = 0;
            double volume = 0;
            double turnover = 0;
            double change = 0;

            yesterdayClosePrice = NumberUtils.parseDoubleOrDefault(chart.yesterdayClose, 0);

            if (currentIndex < CollectionUtils.size(chart.nowPrice)) {
                open = chart.nowPrice.get(currentIndex);
                priceText.setText(open);
            }
            if (currentIndex < CollectionUtils.size(chart.estimatePrice)) {
                estimate = chart.estimatePrice.get(currentIndex);
                estimatePrice = NumberUtils.parseDoubleOrDefault(estimate, 0);
                estimateText.setText(estimate);
            }
            if (currentIndex < CollectionUtils.size(chart.volume)) {
                volume = NumberUtils.parseDoubleOrDefault(chart.volume.get(currentIndex), 0);
                volumeText.setText(NumberUtils.format2Decimals(volume) + ResourceUtils.getString(R.string.board_lot));
            }
            if (currentIndex < CollectionUtils.size(chart.turnover)) {
                turnover = NumberUtils.parseDoubleOrDefault(chart.turnover.get(currentIndex), 0);
                turnoverText.setText(NumberUtils.format2Decimals(turnover));
            }

            closePrice = NumberUtils.parseDoubleOrDefault(open, 0);
            change = closePrice - yesterdayClosePrice;
            priceText.setTextColor(NumberUtils.colorForChange(change));
            double estimateChange = estimatePrice - yesterdayClosePrice;
            estimateText.setTextColor(NumberUtils.colorForChange(estimateChange));

            changeText.setTextColor(priceText.getTextColors());
            // The change is left blank when the previous close or the current price is 0.
            if (yesterdayClosePrice == 0 || closePrice == 0) {
                changeText.setText(null);
                changeText.setTextColor(NumberUtils.colorForChange(0));
            } else {
                changeText.setText(
                    NumberUtils.formatPercentOrNumber(change / yesterdayClosePrice,
                        "0.00", true, true));
            }
        }

        @Override
        public int getTimeSharingLayoutId() {
            return R.layout.quotation_detail_m_tradable;
        }

        @Override
        public void findTimeSharingViews() {
            if (timeSharingView != null) {
                priceText = ButterKnife.findById(timeSharingView, R.id.quotation_detail_m_tradable_price);
                changeText = ButterKnife.findById(timeSharingView, R.id.quotation_detail_m_tradable_change);
                volumeText = ButterKnife.findById(timeSharingView, R.id.quotation_detail_m_tradable_volume);
                turnoverText = ButterKnife.findById(timeSharingView, R.id.quotation_detail_m_tradable_turnover);
                estimateText = ButterKnife.findById(timeSharingView, R.id.quotation_detail_m_tradable_estimate);
            }
        }

        @Override
        public int getLegendLayoutId() {
            return R.layout.quotation_legend_m_tradable;
        }

        @Override
        public void findLegendViews() {
            if (legendView != null) {
                priceCheck = ButterKnife.findById(legendView,
                    R.id.quotation_legend_m_tradable_price);
                averageCheck = ButterKnife.findById(legendView,
                    R.id.quotation_legend_m_tradable_average);
                estimateCheck = ButterKnife.findById(legendView,
                    R.id.quotation_legend_m_tradable_estimate);
                boolean isFiveDay = presenter.getPeriod() == TradingPeriod.FIVE_DAY;
                setFiveDay(isFiveDay);

                priceCheck.setOnCheckedChangeListener(priceListener);
                averageCheck.setOnCheckedChangeListener(averageListener);
                estimateCheck.setOnCheckedChangeListener(estimateListener);
            }
        }

        @Override
        public void setFiveDay(boolean fiveDay) {
            int savedFilter = fiveDay ? QuotationFilters.getMTradableFiveDayFilter(legendView.getContext())
                    : QuotationFilters.getMTradableOneDayFilter(legendView.getContext());
            savedFilter &= ~2;

            priceCheck.setOnCheckedChangeListener(null);
            priceCheck.setChecked(QuotationFilters.isFlag1(savedFilter));
            priceCheck.setOnCheckedChangeListener(priceListener);

            averageCheck.setOnCheckedChangeListener(null);
            averageCheck.setChecked(QuotationFilters.isFlag2(savedFilter));
            averageCheck.setOnCheckedChangeListener(averageListener);

            estimateCheck.setOnCheckedChangeListener(null);
            estimateCheck.setChecked(QuotationFilters.isFlag4(savedFilter));
            estimateCheck.setOnCheckedChangeListener(estimateListener);

            presenter.setShowNowPrice(priceCheck.isChecked());
            presenter.setShowEstimatePrice(estimateCheck.isChecked());
            presenter.setShowAveragePrice(averageCheck.isChecked());
        }
    }

    /**
     * Panel used for asset types 5 and 6, with price, change, volume, turnover and average in the
     * intraday row, and price and average checkboxes in the legend. secondaryIndex decides whether
     * the checkbox states go to the Stock storage or the Index storage.
     */
    public static class ChartPanelIndex extends ChartPanelBase {

        private TextView priceText;

        private TextView changeText;

        private TextView volumeText;

        private TextView turnoverText;

        private TextView averageText;

        /**
         * Fixed at construction: true for asset type 6 and false for type 5, as set up in
         * setupPanel.
         */
        boolean secondaryIndex;

        public ChartPanelIndex(TimeSharingChartPresenter presenter, boolean secondaryIndex) {
            super(presenter);
            this.secondaryIndex = secondaryIndex;
        }

        CheckBox priceCheck;

        CheckBox averageCheck;

        /**
         * Updates the presenter's price flag, then saves both checkboxes into one of four stores,
         * chosen by secondaryIndex and by whether the current period is five-day.
         */
        private CompoundButton.OnCheckedChangeListener priceListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setShowNowPrice(priceCheck.isChecked());
                boolean isFiveDay = presenter.getPeriod() == TradingPeriod.FIVE_DAY;
                if (secondaryIndex) {
                    if (isFiveDay) {
                        QuotationFilters.setStockFiveDayFilter(priceCheck.getContext(), priceCheck.isChecked(),
                                averageCheck.isChecked());
                    } else {
                        QuotationFilters.setStockOneDayFilter(priceCheck.getContext(), priceCheck.isChecked(),
                                averageCheck.isChecked());
                    }
                } else {
                    if (isFiveDay) {
                        QuotationFilters.setIndexFiveDayFilter(priceCheck.getContext(), priceCheck.isChecked(),
                                averageCheck.isChecked());
                    } else {
                        QuotationFilters.setIndexOneDayFilter(priceCheck.getContext(), priceCheck.isChecked(),
                                averageCheck.isChecked());
                    }
                }

            }
        };

        /**
         * Same as the price listener, except it updates the presenter's average flag before saving
         * both checkboxes.
         */
        private CompoundButton.OnCheckedChangeListener averageListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setShowAveragePrice(averageCheck.isChecked());
                boolean isFiveDay = presenter.getPeriod() == TradingPeriod.FIVE_DAY;
                if (secondaryIndex) {
                    if (isFiveDay) {
                        QuotationFilters.setStockFiveDayFilter(priceCheck.getContext(), priceCheck.isChecked(),
                                averageCheck.isChecked());
                    } else {
                        QuotationFilters.setStockOneDayFilter(priceCheck.getContext(), priceCheck.isChecked(),
                                averageCheck.isChecked());
                    }
                } else {
                    if (isFiveDay) {
                        QuotationFilters.setIndexFiveDayFilter(priceCheck.getContext(), priceCheck.isChecked(),
                                averageCheck.isChecked());
                    } else {
                        QuotationFilters.setIndexOneDayFilter(priceCheck.getContext(), priceCheck.isChecked(),
                                averageCheck.isChecked());
                    }
                }
            }
        };

        @Override
        public int getTimeSharingLayoutId() {
            return R.layout.quotation_detail_stock_index;
        }

        @Override
        public void findTimeSharingViews() {
            if (timeSharingView != null) {
                priceText = ButterKnife.findById(timeSharingView,
                        R.id.quotation_detail_stock_index_price);
                changeText = ButterKnife.findById(timeSharingView,
                        R.id.quotation_detail_stock_index_change);
                volumeText = ButterKnife.findById(timeSharingView,
                        R.id.quotation_detail_stock_index_volume);
                turnoverText = ButterKnife.findById(timeSharingView,
                        R.id.quotation_detail_stock_index_turnover);
                averageText = ButterKnife.findById(timeSharingView,
                        R.id.quotation_detail_stock_index_average);

            }
        }

        @Override
        public int getLegendLayoutId() {
            return R.layout.quotation_legend_stock_index;
        }

        @Override
        public void findLegendViews() {
            if (legendView != null) {
                priceCheck = ButterKnife.findById(legendView,
                        R.id.quotation_legend_stock_index_price);
                averageCheck = ButterKnife.findById(legendView,
                        R.id.quotation_legend_stock_index_average);

                int savedFilter;
                if (secondaryIndex) {
                    if (presenter.getPeriod() == TradingPeriod.FIVE_DAY) {
                        savedFilter = QuotationFilters.getStockFiveDayFilter(legendView.getContext());
                    } else {
                        savedFilter = QuotationFilters.getStockOneDayFilter(legendView.getContext());
                    }
                } else {
                    if (presenter.getPeriod() == TradingPeriod.FIVE_DAY) {
                        savedFilter = QuotationFilters.getIndexFiveDayFilter(legendView.getContext());
                    } else {
                        savedFilter = QuotationFilters.getIndexOneDayFilter(legendView.getContext());
                    }
                }

                priceCheck.setChecked(QuotationFilters.isFlag1(savedFilter));
                averageCheck.setChecked(QuotationFilters.isFlag2(savedFilter));

                priceCheck.setOnCheckedChangeListener(priceListener);
                averageCheck.setOnCheckedChangeListener(averageListener);

            }
        }

        @Override
        public void setFiveDay(boolean fiveDay) {
            int savedFilter;
            if (secondaryIndex) {
                if (fiveDay) {
                    savedFilter = QuotationFilters.getStockFiveDayFilter(legendView.getContext());
                } else {
                    savedFilter = QuotationFilters.getStockOneDayFilter(legendView.getContext());
                }
            } else {
                if (fiveDay) {
                    savedFilter = QuotationFilters.getIndexFiveDayFilter(legendView.getContext());
                } else {
                    savedFilter = QuotationFilters.getIndexOneDayFilter(legendView.getContext());
                }
            }

            priceCheck.setOnCheckedChangeListener(null);
            priceCheck.setChecked(QuotationFilters.isFlag1(savedFilter));
            priceCheck.setOnCheckedChangeListener(priceListener);

            averageCheck.setOnCheckedChangeListener(null);
            averageCheck.setChecked(QuotationFilters.isFlag2(savedFilter));
            averageCheck.setOnCheckedChangeListener(averageListener);

            presenter.setShowNowPrice(priceCheck.isChecked());
            presenter.setShowAveragePrice(averageCheck.isChecked());
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindTimeSharing(TimeSharingQuotationChartModel chart, int selectedIndex, int linePointIndex) {
            if (chart == null) {
                return;
            }
            if (kLineView != null && kLineView.getVisibility() != View.GONE) {
                kLineView.setVisibility(View.GONE);
            }
            if (timeSharingView != null && timeSharingView.getVisibility() != View.VISIBLE) {
                timeSharingView.setVisibility(View.VISIBLE);
            }

            int currentIndex = selectedIndex + linePointIndex;
            if (currentIndex < 0) {
                // invalid index
                return;
            }

            String open = "";
            double closePrice = 0, yesterdayClosePrice = 0, averagePrice = 0;
            double volume = 0;
            double turnover = 0;
            double change = 0;

            yesterdayClosePrice = NumberUtils.parseDoubleOrDefault(chart.yesterdayClose, 0);

            if (currentIndex < CollectionUtils.size(chart.nowPrice)) {
                open = chart.nowPrice.get(currentIndex);
                priceText.setText(open);
            }
            // The average text is updated only when the index lies inside the average list.
            // Otherwise its earlier text stays, and the average price is 0 for coloring.
            if (currentIndex < CollectionUtils.size(chart.averagePrice)) {
                String average = chart.averagePrice.get(currentIndex);
                averagePrice = NumberUtils.parseDoubleOrDefault(average, 0);
                averageText.setText(average);
            }
            if (currentIndex < CollectionUtils.size(chart.volume)) {
                volume = NumberUtils.parseDoubleOrDefault(chart.volume.get(currentIndex), 0);
                volumeText.setText(NumberUtils.format2Decimals(volume) + ResourceUtils.getString(R.string.board_lot));
            }
            if (currentIndex < CollectionUtils.size(chart.turnover)) {
                turnover = NumberUtils.parseDoubleOrDefault(chart.turnover.get(currentIndex), 0);
                turnoverText.setText(NumberUtils.format2Decimals(turnover));
            }

            closePrice = NumberUtils.parseDoubleOrDefault(open, 0);
            change = closePrice - yesterdayClosePrice;
            priceText.setTextColor(NumberUtils.colorForChange(change));
            double averageChange = averagePrice - yesterdayClosePrice;
            averageText.setTextColor(NumberUtils.colorForChange(averageChange));

            changeText.setTextColor(priceText.getTextColors());
            if (yesterdayClosePrice == 0 || closePrice == 0) {
                changeText.setText(null);
                changeText.setTextColor(NumberUtils.colorForChange(0));
            } else {
                changeText.setText(
                        NumberUtils.formatPercentOrNumber(change / yesterdayClosePrice,
                                "0.00", true, true));
            }
        }
    }

    /**
     * Receives the last value of the 5, 10 and 20 moving-average lists each time showKChart runs,
     * with "--" for a list that has no entries.
     */
    public interface MaValueListener {

        void onMaValues(String m5Value, String m10Value, String m20Value);
    }

}
