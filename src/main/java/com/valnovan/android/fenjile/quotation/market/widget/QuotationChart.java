/*
 * Draws a two-pane stock chart: an upper price pane and a lower bar pane, each a
 * QuotationMarkerChartView. Two complete sets of series are built once in initViews: a
 * time-sharing set (area line, four averages, bar series) and a K-line set (candles, three
 * averages, bar series). setChartType attaches one of the two sets to the panes according to the
 * trading period. The data setters then fill the matching set, point each pane's cross line at a
 * list of strings, and give the shared marker view a label formatter for times or for dates.
 * setChartType should run before setKLineData, because the K-line start indices are derived from
 * the page counts it sets.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.chart.CandleChartView;
import com.valnovan.android.fenjile.common.widget.chart.ChartSeries;
import com.valnovan.android.fenjile.common.widget.chart.core.listener.OnCrossLineMoveListener;
import com.valnovan.android.fenjile.common.widget.chart.core.HistogramSeries;
import com.valnovan.android.fenjile.common.widget.chart.base.formatter.LabelFormatter;
import com.valnovan.android.fenjile.common.widget.chart.model.histogram.HistogramEntry;
import com.valnovan.android.fenjile.quotation.market.sort.TradingPeriod;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class QuotationChart extends FrameLayout {

    QuotationMarkerChartView mainChart;// 上半视图，蜡烛图，或面积图
    QuotationMarkerChartView histogramChart;// 下半视图，柱状图
    /**
     * Last period passed to setChartType; null until the first call.
     */
    TradingPeriod chartType;

    /**
     * Built in initViews with long press turned on.
     */
    GestureDetectorCompat gestureDetector;

    /**
     * 分时图表数据
     */
    ChartSeries areaSeries = null;
    private ChartSeries ma5Series = null;
    private ChartSeries ma10Series = null;
    private ChartSeries ma20Series = null;
    private ChartSeries ma30Series = null;
    HistogramSeries mainHistogram = null;

    /**
     * K线图表数据
     */
    HistogramSeries subHistogram = null;
    CandleChartView kLineSeries = null;
    private ChartSeries kMa5Series = null;
    private ChartSeries kMa10Series = null;
    private ChartSeries kMa20Series = null;

    /**
     * This one instance is set on both panes, so touches on either pane reach the same listener,
     * which is built around this chart.
     */
    private OnTouchListener touchListener = new ChartTouchListener(this);

    public QuotationChart(Context context) {
        super(context);
        initViews();
    }

    public QuotationChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Runs from both constructors, so every pane and series exists before any public method is
     * called.
     */
    private void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_quotation_chart, this);
        mainChart = (QuotationMarkerChartView) findViewById(R.id.quotation_chart_main);
        histogramChart = (QuotationMarkerChartView) findViewById(R.id.quotation_chart_histogram);
        // The upper pane gets 5 latitude lines and the lower pane 2, which suits its smaller
        // height.
        mainChart.setCoordinateLatitudeNum(5);
        histogramChart.setCoordinateLatitudeNum(2);
        histogramChart.setHasBottomScaleBlack(false);
        // setChartType calls methods on every series without checking for null, so both series
        // sets must be created here before it can run.
        createMainSeries();
        createSubSeries();
        // The intervals {2, 2, 2, 2} with phase 1 give 2 px dashes and 2 px gaps, shifted by 1 px.
        mainChart.setCoordinateLineEffect(new DashPathEffect(new float[] {2, 2, 2, 2}, 1));
        histogramChart.setCoordinateLineEffect(new DashPathEffect(new float[] {2, 2, 2, 2}, 1));
        // In the layout editor preview the text space is a raw 12 and the ResourceUtils and color
        // calls are skipped. At run time the text space is 6 dp and the grid lines are light gray.
        if (isInEditMode()) {
            mainChart.setCoordinateTextSpace(12);
            histogramChart.setCoordinateTextSpace(12);
        } else {
            int coordinateColor = Color.parseColor("#dddddd");
            mainChart.setCoordinateLineColor(coordinateColor);
            histogramChart.setCoordinateLineColor(coordinateColor);
            mainChart.setCoordinateTextSpace(ResourceUtils.dpToPx(6));
            histogramChart.setCoordinateTextSpace(ResourceUtils.dpToPx(6));
        }
        // 设置十字线样式
        mainChart.getCrossLine().setLineColor(Color.rgb(0x99, 0x99, 0x99));
        mainChart.getCrossLine().setTextColor(Color.rgb(0x99, 0x99, 0x99));
        // Both cross lines start disabled and without labels. Only the upper one snaps to data
        // points.
        mainChart.getCrossLine().setEnabled(false);
        mainChart.getCrossLine().setSnapToPoints(true);
        mainChart.getCrossLine().setDrawLabel(false);

        histogramChart.getCrossLine().setLineColor(Color.rgb(0x99, 0x99, 0x99));
        histogramChart.getCrossLine().setTextColor(Color.rgb(0x99, 0x99, 0x99));
        histogramChart.getCrossLine().setEnabled(false);
        histogramChart.getCrossLine().setSnapToPoints(false);
        histogramChart.getCrossLine().setDrawLabel(false);


        // The 1 dp line width is also skipped in the layout editor preview, like the sizes above.
        if (!isInEditMode()) {
            int crossLineWidth = ResourceUtils.dpToPx(1);
            mainChart.getCrossLine().setLineWidth(crossLineWidth);
            histogramChart.getCrossLine().setLineWidth(crossLineWidth);
        }
        // Gesture events go to a CrossLineGestureListener that holds this chart.
        gestureDetector = new GestureDetectorCompat(getContext(), new CrossLineGestureListener(this));

        gestureDetector.setIsLongpressEnabled(true);

        // Both panes share touchListener, so a gesture on the lower pane is handled the same way
        // as one on the upper pane.
        mainChart.setOnTouchListener(touchListener);
        histogramChart.setOnTouchListener(touchListener);
    }

    // 设置是否显示下半部分的柱状图区域
    public void setShowSubView(boolean shown) {
        // GONE rather than INVISIBLE, so a hidden lower pane takes no layout space.
        histogramChart.setVisibility(shown ? VISIBLE : GONE);
    }

    public void setLongitudeNum(int num) {
        // The same count is set on both panes so their vertical grid lines line up.
        mainChart.setCoordinateLongitudeNum(num);
        histogramChart.setCoordinateLongitudeNum(num);
    }

    public void setMainScaleDataAdapter(LabelFormatter dataAdapter) {
        // Only the upper pane gets the label formatter; the lower pane keeps its own.
        mainChart.setCoordinateScaleAdapter(dataAdapter);
    }

    /**
     * The arguments are given as max first, then min.
     */
    public void setMainYRange(float max, float min) {
        mainChart.setYMax(max);
        mainChart.setYMin(min);
    }

    public void setSubYRange(float max, float min) {
        histogramChart.setYMax(max);
        histogramChart.setYMin(min);
    }

    /**
     * Only the time-sharing line and its four averages get the breaks; the K-line series are left
     * unchanged.
     */
    public void setLineBreakList(List<Integer> lineBreakList) {
        if (areaSeries != null) {
            areaSeries.setLineBreaks(lineBreakList);
        }
        if (ma5Series != null) {
            ma5Series.setLineBreaks(lineBreakList);
        }
        if (ma10Series != null) {
            ma10Series.setLineBreaks(lineBreakList);
        }
        if (ma20Series != null) {
            ma20Series.setLineBreaks(lineBreakList);
        }
        if (ma30Series != null) {
            ma30Series.setLineBreaks(lineBreakList);
        }
    }


    public TradingPeriod getChartType() {
        return chartType;
    }

    /**
     * chartType must not be null, because its bar count is read on every path. Both panes are
     * cleared first, so series from the other mode never stay attached.
     */
    public void setChartType(final TradingPeriod chartType) {
        this.chartType = chartType;

        // ONE_DAY and FIVE_DAY use the time-sharing set; every other period uses the K-line set.
        // For example, a period whose bar count is 60 gives each series of the chosen set 60
        // points or bars per page.
        if (chartType == TradingPeriod.ONE_DAY || chartType == TradingPeriod.FIVE_DAY) {
            mainChart.clearSeries();
            histogramChart.clearSeries();
            areaSeries.setPointNumber(chartType.getBarCount());
            ma5Series.setPointNumber(chartType.getBarCount());
            ma10Series.setPointNumber(chartType.getBarCount());
            ma20Series.setPointNumber(chartType.getBarCount());
            ma30Series.setPointNumber(chartType.getBarCount());
            mainHistogram.setPageCount(chartType.getBarCount());
            mainChart.addSeries(areaSeries);
            mainChart.addSeries(ma5Series);
            mainChart.addSeries(ma30Series);
            mainChart.addSeries(ma10Series);
            mainChart.addSeries(ma20Series);
            histogramChart.addSeries(mainHistogram);

        } else {
            mainChart.clearSeries();
            histogramChart.clearSeries();
            // The K-line branch also moves each series back to index 0. The time-sharing branch
            // leaves start indices alone; setTimeSharingData sets them to 0.
            kLineSeries.setPageCount(chartType.getBarCount());
            kMa5Series.setPointNumber(chartType.getBarCount());
            kMa10Series.setPointNumber(chartType.getBarCount());
            kMa20Series.setPointNumber(chartType.getBarCount());
            subHistogram.setPageCount(chartType.getBarCount());

            kLineSeries.setStartIndex(0);
            kMa5Series.setStartIndex(0);
            kMa10Series.setStartIndex(0);
            kMa20Series.setStartIndex(0);
            subHistogram.setStartIndex(0);

            mainChart.addSeries(kLineSeries);
            mainChart.addSeries(kMa5Series);
            mainChart.addSeries(kMa10Series);
            mainChart.addSeries(kMa20Series);
            histogramChart.addSeries(subHistogram);

        }
        // Both cross lines take the same bar count as the series that were just attached.
        mainChart.getCrossLine().setPeriod(chartType.getBarCount());
        histogramChart.getCrossLine().setPeriod(chartType.getBarCount());

        // Both panes are redrawn because their attached series have changed.
        mainChart.invalidate();
        histogramChart.invalidate();
    }

    public void setOnCrossLineMoveListener(OnCrossLineMoveListener listener) {
        // Only the upper pane reports cross-line moves; the lower pane gets no listener here.
        if (mainChart != null) {
            mainChart.setOnCrossLineMoveListener(listener);
        }
    }

    /**
     * The parameters come in a mixed order: ma5, then the bar data, then ma10, ma30 and ma20. Null
     * average lists become empty lists, so those series draw no points. mainValues and
     * histogramEntries are passed through as given.
     */
    public void setTimeSharingData(List<String> mainValues, List<String> ma5Values, List<String> mainHistogramValue, List<HistogramEntry> histogramEntries, List<String> ma10Values, List<String> ma30Values, List<String> ma20Values, List<Long> times) {
        if (areaSeries != null) {
            areaSeries.setDataList(mainValues);
            areaSeries.setStartIndex(0);
        }
        if (ma5Series != null) {
            ma5Series.setDataList(ma5Values == null ? new ArrayList<String>() : ma5Values);
            ma5Series.setStartIndex(0);
        }
        if (ma10Series != null) {
            ma10Series.setDataList(ma10Values == null ? new ArrayList<String>() : ma10Values);
            ma10Series.setStartIndex(0);
        }
        if (ma20Series != null) {
            ma20Series.setDataList(ma20Values == null ? new ArrayList<String>() : ma20Values);
            ma20Series.setStartIndex(0);
        }
        if (ma30Series != null) {
            ma30Series.setDataList(ma30Values == null ? new ArrayList<String>() : ma30Values);
            ma30Series.setStartIndex(0);
        }

        // The bar series keeps the HistogramEntry objects; the lower cross line reads the separate
        // string list mainHistogramValue instead.
        if (mainHistogram != null) {
            mainHistogram.setEntries(histogramEntries);
            mainHistogram.setStartIndex(0);
        }

        // The coordinates use the mainValues passed in, before the fallback below can replace it.
        mainChart.setCoordinateDataList(mainValues);
        histogramChart.setCoordinateDataList(histogramEntries);
        // If the price list is empty, the cross line uses the first non-empty average, checked in
        // the order ma10, ma20, ma30, ma5. Example: with empty prices, an empty ma10 and a ma20 of
        // 240 values, the cross line reads ma20.
        if (CollectionUtils.isEmpty(mainValues) && !CollectionUtils.isEmpty(ma10Values)) {
            mainValues = ma10Values;
        }
        if (CollectionUtils.isEmpty(mainValues) && !CollectionUtils.isEmpty(ma20Values)) {
            mainValues = ma20Values;
        }
        if (CollectionUtils.isEmpty(mainValues) && !CollectionUtils.isEmpty(ma30Values)) {
            mainValues = ma30Values;
        }
        if (CollectionUtils.isEmpty(mainValues) && !CollectionUtils.isEmpty(ma5Values)) {
            mainValues = ma5Values;
        }
        // 设置新数据
        mainChart.getCrossLine().setDataList(mainValues);
        histogramChart.getCrossLine().setDataList(mainHistogramValue);
        // Both cursors return to 0, matching the start index of 0 given to every time-sharing
        // series above.
        mainChart.getCrossLine().setCursorIndex(0);
        histogramChart.getCrossLine().setCursorIndex(0);

        // An existing marker view is reused across calls. Only when none exists is an
        // AccentMarkerView created, sized 40 by 16 dp. Its update listener is replaced on every
        // call, here with one built from times.
        MarkerView markerView = mainChart.getMarkerView();
        if (markerView == null) {
            markerView = new AccentMarkerView(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ResourceUtils.dpToPx(40), ResourceUtils.dpToPx(16));
            markerView.setLayoutParams(params);
        }
        markerView.setOnUpdateListener(new HourMinuteLabelFormatter(this, times));
        mainChart.setMarkerView(markerView);

        mainChart.invalidate();
        histogramChart.invalidate();

    }

    /**
     * kLineEntryList and ma20List must not be null, because their sizes are read directly. If
     * histogramEntries is null, the bar series, its coordinates and the lower cross line keep
     * their previous data.
     */
    public void setKLineData(List<CandleChartView.CandleEntry> kLineEntryList, List<String> ma5List, List<String> ma10List, List<String> ma20List, List<HistogramEntry> histogramEntries, float dataMax, float dataMin, List<Long> datesList) {
        // The caller supplies the data bounds; they are not computed from the entries here.
        mainChart.setDataMax(dataMax);
        mainChart.setDataMin(dataMin);
        if (kLineSeries != null) {

            kLineSeries.setEntries(kLineEntryList);
            // Shows the newest page. With 120 candles and a page count of 60, the start index is
            // 60, so candles 60 to 119 are shown. With 40 candles, max(-20, 0) gives 0.
            kLineSeries.setStartIndex(Math.max(kLineEntryList.size() - kLineSeries.getPageCount(), 0));
        }
        if (kMa5Series != null) {

            kMa5Series.setDataList(ma5List);
            kMa5Series.setStartIndex(Math.max(ma20List.size() - kMa5Series.getPointNumber(), 0));
        }
        if (kMa10Series != null) {

            kMa10Series.setDataList(ma10List);
            kMa10Series.setStartIndex(Math.max(ma20List.size() - kMa10Series.getPointNumber(), 0));
        }
        if (kMa20Series != null) {

            kMa20Series.setDataList(ma20List);
            kMa20Series.setStartIndex(Math.max(ma20List.size() - kMa20Series.getPointNumber(), 0));
        }
        // The upper cursor starts at the first visible candle.
        mainChart.getCrossLine().setCursorIndex(kLineSeries.getStartIndex());
        histogramChart.getCrossLine().setCursorIndex(subHistogram.getStartIndex());
        // Each close price becomes a string through concatenation, so the upper cross line gets a
        // String list as in time-sharing mode, with index i matching candle i.
        List<String> mainValues = new ArrayList<>(kLineEntryList.size());
        for (int i = 0; i < kLineEntryList.size(); i++) {
            mainValues.add(kLineEntryList.get(i).getClose() + "");
        }
        mainChart.getCrossLine().setDataList(mainValues);


        if (subHistogram != null && histogramEntries != null) {
            subHistogram.setEntries(histogramEntries);
            // Uses the same newest-page rule as the candles, based on the bar series' own page
            // count.
            subHistogram.setStartIndex(Math.max(histogramEntries.size() - subHistogram.getPageCount(), 0));
            histogramChart.setCoordinateDataList(histogramEntries);

            // 设置十字线数据
            List<String> strings = new ArrayList<>(histogramEntries.size());
            // Each bar's value becomes a string at the same index, so the lower cross line lines
            // up with the bars.
            for (int i = 0; i < histogramEntries.size(); i++) {
                strings.add(histogramEntries.get(i).getValue() + "");
            }
            histogramChart.getCrossLine().setDataList(strings);
        }
        mainChart.setCoordinateDataList(kLineEntryList);


        // Reuses or creates the marker view as setTimeSharingData does, but installs a formatter
        // built from datesList instead of times.
        MarkerView markerView = mainChart.getMarkerView();
        if (markerView == null) {
            markerView = new AccentMarkerView(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ResourceUtils.dpToPx(40), ResourceUtils.dpToPx(16));
            markerView.setLayoutParams(params);
        }
        markerView.setOnUpdateListener(new DateLabelFormatter(this, datesList));
        mainChart.setMarkerView(markerView);

        mainChart.invalidate();
        histogramChart.invalidate();
    }


    /**
     * Only the area line starts visible; the four averages stay hidden until setVisible is called
     * on them. Auto range is off for all five, unlike the K-line averages.
     */
    private void createMainSeries() {

        // 分时折线图
        areaSeries = new ChartSeries();
        areaSeries.setVisible(true);
        areaSeries.setLineColor(ResourceUtils.getColor(R.color.colorAccent));
        areaSeries.setFillColors(Color.rgb(0, 0xad, 0xcd), Color.rgb(0xdf, 0xfa, 0xff), 51);
        areaSeries.setAutoRange(false);

        ma5Series = new ChartSeries();
        ma5Series.setVisible(false);
        ma5Series.setLineColor(ResourceUtils.getColor(R.color.colorSecondary));
        ma5Series.setAutoRange(false);

        ma10Series = new ChartSeries();
        ma10Series.setVisible(false);
        int maWidth = ResourceUtils.dpToPx(1);
        // The average line is dashed, with dashes and gaps each 1 dp long.
        ma10Series.setLineEffect(new DashPathEffect(new float[] {maWidth, maWidth, maWidth, maWidth}, 1));
        ma10Series.setLineColor(ResourceUtils.getColor(R.color.colorAccent));
        ma10Series.setAutoRange(false);

        ma20Series = new ChartSeries();
        ma20Series.setVisible(false);
        ma20Series.setLineColor(ResourceUtils.getColor(R.color.colorSecondary));
        ma20Series.setAutoRange(false);

        ma30Series = new ChartSeries();
        ma30Series.setVisible(false);
        ma30Series.setLineColor(Color.parseColor("#999999"));
        ma30Series.setAutoRange(false);

        // 分时图柱状图
        mainHistogram = new HistogramSeries();
        mainHistogram.setFilled(true);
        // The bars get red, red and green, the same pattern as the candles' up, flat and down
        // colors.
        mainHistogram.setColors(ResourceUtils.getColor(R.color.upRed), ResourceUtils.getColor(R.color.upRed), ResourceUtils.getColor(R.color.downGreen));
    }

    /**
     * Builds the K-line set. Each series starts at index 0, the three averages start hidden with
     * auto range on, and all five get a step of 30 at the end.
     */
    private void createSubSeries() {
        // K线图主图
        kLineSeries = new CandleChartView();
        kLineSeries.setFilled(true);
        kLineSeries.setUpColor(ResourceUtils.getColor(R.color.upRed));
        kLineSeries.setFlatColor(ResourceUtils.getColor(R.color.upRed));
        kLineSeries.setDownColor(ResourceUtils.getColor(R.color.downGreen));
        kLineSeries.setStartIndex(0);
        // The candle series and the K-line averages report their shown range to the chart's cross
        // line through AxisRangeCalculator, so the MA values under the cross line match its index.
        kLineSeries.onBind(new AxisRangeCalculator(this));

        kMa5Series = new ChartSeries();
        kMa5Series.setVisible(false);
        kMa5Series.setLineColor(Color.parseColor("#999999"));
        kMa5Series.setStartIndex(0);
        kMa5Series.setAutoRange(true);
        kMa5Series.onBind(new AxisRangeCalculator(this));

        kMa10Series = new ChartSeries();
        kMa10Series.setVisible(false);
        kMa10Series.setLineColor(ResourceUtils.getColor(R.color.colorAccent));
        kMa10Series.setStartIndex(0);
        kMa10Series.setAutoRange(true);
        kMa10Series.onBind(new AxisRangeCalculator(this));

        kMa20Series = new ChartSeries();
        kMa20Series.setVisible(false);
        kMa20Series.setLineColor(Color.parseColor("#7aafff"));
        kMa20Series.setStartIndex(0);
        kMa20Series.setAutoRange(true);
        kMa20Series.onBind(new AxisRangeCalculator(this));

        // k线图柱状图
        subHistogram = new HistogramSeries();
        subHistogram.setFilled(true);
        subHistogram.setColors(ResourceUtils.getColor(R.color.upRed), ResourceUtils.getColor(R.color.upRed), ResourceUtils.getColor(R.color.downGreen));

        kLineSeries.setStep(30);
        kMa5Series.setStep(30);
        kMa10Series.setStep(30);
        kMa20Series.setStep(30);
        subHistogram.setStep(30);
    }

}
