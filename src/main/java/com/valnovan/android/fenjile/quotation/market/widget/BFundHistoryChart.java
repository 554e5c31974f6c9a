/*
 * Draws a fund's history as three charts: price lever values, premium rates (combined, A and B
 * series plus a zero line) and balances, all over one selected period. setChartType switches the
 * period, resizes every series and clears old data. updateData then accepts a model only when its
 * period matches the current one, or when no period is set yet. It pads the three lists to a
 * common length using the longest list's dates, computes each chart's value range and wires
 * series, axis labels, cross line and marker popup, falling back to a no-data view when a list is
 * empty. The premium check boxes are restored from a stored bit filter, and refresh() replays the
 * last model.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.common.util.HtmlUtils;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.common.widget.HelpTextView;
import com.valnovan.android.fenjile.common.widget.chart.ChartSeries;
import com.valnovan.android.fenjile.quotation.market.model.BFundHistoryChartModel;
import com.valnovan.android.fenjile.quotation.market.model.BFundHistoryChartModel.Balance;
import com.valnovan.android.fenjile.quotation.market.model.BFundHistoryChartModel.Premium;
import com.valnovan.android.fenjile.quotation.market.model.BFundHistoryChartModel.PriceLever;
import com.valnovan.android.fenjile.quotation.market.sort.ChartHelper;
import com.valnovan.android.fenjile.quotation.market.sort.HistoryPeriod;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * B基金历史数据图表（价格杠杆、溢价率、份额）.
 */
public class BFundHistoryChart extends CrossLineGroup implements HelpTextView.HelpListener {

    /**
     * Despite its name, this chart plots the model's price lever values, not net values.
     */
    private MarkerCrossLineChart netValueChart;
    private View netValueNoData;
    /**
     * Prompt popup over the premium chart. It is hidden at startup when the stored prompt flag is
     * false, and can be hidden later through hidePremiumPopup().
     */
    View premiumPopup;
    /**
     * The three premium check boxes decide both which premium series are added to the chart and
     * which values count toward its y range.
     */
    CheckBox combinePremiumCheck;
    CheckBox aPremiumCheck;
    CheckBox bPremiumCheck;
    private MarkerCrossLineChart balanceChart;
    private View balanceNoData;
    private MarkerCrossLineChart premiumChart;
    private View premiumNoData;
    private HelpTextView priceLeverLabel;
    private HelpTextView premiumLabel;

    /**
     * Current period. It stays null until setChartType is first called, and while it is null
     * updateData accepts a model for any period.
     */
    private HistoryPeriod chartType;
    /**
     * Last model given to updateData, reused by refresh(). updateData pads the model's own lists
     * in place, so the stored model already holds the padded lists and padding again adds nothing.
     */
    private BFundHistoryChartModel historyModel;

    private ChartSeries netValueSeries;
    private ChartSeries balanceSeries;
    private ChartSeries premiumCombineSeries;
    private ChartSeries aPremiumSeries;
    private ChartSeries bPremiumSeries;
    /**
     * Constant series of "0" values. It is added to the premium chart only when the y axis spans
     * both signs.
     */
    private ChartSeries zeroLineSeries;

    public BFundHistoryChart(Context context) {
        this(context, null);
    }

    public BFundHistoryChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. Views are inflated and wired while chartType is still null, so
     * every series starts with a point number of 0.
     */
    public BFundHistoryChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Null and unchanged periods are ignored. The series are cleared here, but historyModel is
     * kept; new data only shows up through a later updateData call for the same period.
     */
    public void setChartType(HistoryPeriod chartType) {
        if (chartType != this.chartType && chartType != null) {
            this.chartType = chartType;
            // The day count becomes the point count of each series. For example, a 30-day period
            // gives 30, so isShortPeriod is true and point markers are drawn; 90 gives false and
            // only lines are drawn.
            int pointNumber = chartType.getDays();
            boolean shortPeriod = isShortPeriod(pointNumber);

            netValueSeries.setPointNumber(pointNumber);
            netValueSeries.setDrawPoints(shortPeriod);

            premiumCombineSeries.setPointNumber(pointNumber);
            premiumCombineSeries.setDrawPoints(shortPeriod);
            aPremiumSeries.setPointNumber(pointNumber);
            aPremiumSeries.setDrawPoints(shortPeriod);
            bPremiumSeries.setPointNumber(pointNumber);
            bPremiumSeries.setDrawPoints(shortPeriod);
            // The zero line only gets its point count here, because it never draws point markers.
            zeroLineSeries.setPointNumber(pointNumber);
            balanceSeries.setPointNumber(pointNumber);
            balanceSeries.setDrawPoints(shortPeriod);

            // Clearing the data and disabling the cross lines means nothing from the previous
            // period stays drawn or touchable under the new point count while the new data is
            // pending.
            netValueSeries.setDataList(null);
            netValueChart.getCrossLine().setEnabled(false);
            netValueChart.showCrossLine(false);

            balanceSeries.setDataList(null);
            balanceChart.getCrossLine().setEnabled(false);
            balanceChart.showCrossLine(false);

            aPremiumSeries.setDataList(null);
            bPremiumSeries.setDataList(null);
            premiumCombineSeries.setDataList(null);
            premiumChart.getCrossLine().setEnabled(false);
            premiumChart.showCrossLine(false);
        }
    }

    public void updateData(HistoryPeriod chartType, BFundHistoryChartModel historyModel) {
        // Replies for another period are dropped. While no period is set, the model is taken
        // without setting chartType. A null model is stored, but the charts are left as they were.
        if (chartType == this.chartType || this.chartType == null) {
            this.historyModel = historyModel;
            if (historyModel != null) {
                List<PriceLever> priceLevers = historyModel.priceLevers;
                List<Premium> premiums = historyModel.premiums;
                List<Balance> balances = historyModel.balances;

                int priceLeverCount = CollectionUtils.size(priceLevers);
                int balanceCount = CollectionUtils.size(balances);
                int premiumCount = CollectionUtils.size(premiums);
                // Example: 5 price levers, 3 balances and 5 premiums give maxCount 5. Because
                // price levers are checked first, a tie takes the dates from them.
                int maxCount = Math.max(Math.max(priceLeverCount, balanceCount), premiumCount);

                List<String> datesBuilder = new ArrayList<>(maxCount);
                if (maxCount > 0) {
                    // 其中有一个列表的长度是最大长度，先把这个最大的长度的所有日期收集起来。
                    // 然后给其他列表元素补充到和日期一样长度
                    if (maxCount == priceLeverCount) {
                        for (PriceLever priceLever : priceLevers) {
                            datesBuilder.add(priceLever.priceLeverDate);
                        }
                    } else if (maxCount == balanceCount) {
                        for (Balance balance : balances) {
                            datesBuilder.add(balance.balaDate);
                        }
                    } else {
                        for (Premium premium : premiums) {
                            datesBuilder.add(premium.premDate);
                        }
                    }
                }

                // The shorter lists are aligned to the longest by position only, not by matching
                // dates. Example: with balanceCount 3 and maxCount 5, two Balance entries with
                // null values are appended, dated with entries 3 and 4 of the collected dates.
                for (int i = balanceCount; i < maxCount; i++) {
                    // 最大的长度应该和日期标志数组的大小相同
                    Balance balance = new Balance();
                    balance.addedBalaVal = null;
                    balance.balaVal = null;
                    balance.balaDate = datesBuilder.get(i);
                    balances.add(balance);
                }
                for (int i = premiumCount; i < maxCount; i++) {
                    Premium premium = new Premium();
                    premium.aPremVal = null;
                    premium.bPremVal = null;
                    premium.combinePremVal = null;
                    premium.premDate = datesBuilder.get(i);
                    premiums.add(premium);
                }
                for (int i = priceLeverCount; i < maxCount; i++) {
                    PriceLever priceLever = new PriceLever();
                    priceLever.priceLeverVal = null;
                    priceLever.priceLeverDate = datesBuilder.get(i);
                    priceLevers.add(priceLever);
                }

                // Price lever chart. Values are kept as strings for drawing, and parsing is used
                // only to find the range.
                if (netValueChart != null && netValueSeries != null && !CollectionUtils.isEmpty(priceLevers)) {
                    netValueNoData.setVisibility(View.GONE);

                    // Start the scan at opposite extremes so the first parsable value becomes both
                    // max and min.
                    float max = -Float.MAX_VALUE;
                    float min = Float.MAX_VALUE;
                    List<String> dataList = new ArrayList<>(priceLevers.size());
                    List<String> dates = new ArrayList<>(priceLevers.size());
                    for (PriceLever priceLever : priceLevers) {
                        String priceLeverVal = priceLever.priceLeverVal;
                        dataList.add(priceLeverVal);
                        dates.add(priceLever.priceLeverDate);
                        // 无法解析的值以 Float.MAX_VALUE 标记，不参与最值计算
                        float value = NumberUtils.parseFloatOrDefault(priceLeverVal, Float.MAX_VALUE);
                        if (Float.compare(value, Float.MAX_VALUE) != 0) {
                            max = Math.max(value, max);
                            min = Math.min(value, min);
                        }
                    }
                    // When no value could be parsed, max is still -Float.MAX_VALUE and min is
                    // still Float.MAX_VALUE; both fall back to 0, giving a flat 0..0 range.
                    if (Float.compare(max, Float.MAX_VALUE) == 0 || Float.compare(max, -Float.MAX_VALUE) == 0) {
                        max = 0;
                    }
                    if (Float.compare(min, Float.MAX_VALUE) == 0 || Float.compare(min, -Float.MAX_VALUE) == 0) {
                        min = 0;
                    }
                    // Example: max 1.6 and min 1.0 give yMax 1.7333 and yMin 0.9333. The lower
                    // bound is clamped so this axis never goes below 0.
                    float yMax = calcYMax(max, min);
                    float yMin = Math.max(calcYMin(max, min), 0);

                    // The raw data extremes and the padded axis bounds are passed separately.
                    setChartRange(netValueChart, max, min, yMax, yMin);
                    netValueChart.setCoordinateDataList(dataList);
                    netValueSeries.setDataList(dataList);

                    // The cross line reads the same list as the series, so its points line up with
                    // the drawn values. It is enabled only while the series has data.
                    netValueChart.getCrossLine().setDataList(dataList);
                    netValueChart.getCrossLine().setPointColor(netValueSeries.getPointColor());
                    netValueChart.getCrossLine().setEnabled(netValueSeries.hasData());

                    // Three-decimal y labels built from the padded range. The formatter gets both
                    // these labels and the dates used for the x axis.
                    List<String> axisLabels = ChartHelper.buildAxisLabels(yMax, yMin, "0.000");
                    netValueChart.setCoordinateScaleAdapter(new ListLabelFormatter(axisLabels, dates));

                    // An existing marker view is reused, so one is created only on the first load.
                    // Its update listener is replaced on every load, so the popup reads the
                    // current lists.
                    MarkerView markerView = netValueChart.getMarkerView();
                    if (markerView == null) {
                        markerView = new AccentMarkerView(getContext());
                        markerView.setBackgroundResource(R.drawable.bg_history_chart_popup_left);
                    }
                    markerView.setOnUpdateListener(new BFundLeverMarkerFormatter(this, dataList, dates));
                    netValueChart.setMarkerView(markerView);
                    // After each load the cross line starts hidden.
                    netValueChart.showCrossLine(false);
                } else {
                    // An empty price lever list clears the data, scale adapter, marker and cross
                    // line, then shows the no-data view instead.
                    netValueChart.setCoordinateDataList(null);

                    netValueSeries.setDataList(null);
                    netValueChart.getCrossLine().setDataList((List<String>) null);
                    netValueChart.getCrossLine().setPointColor(netValueSeries.getPointColor());
                    netValueChart.getCrossLine().setEnabled(netValueSeries.hasData());

                    netValueChart.setCoordinateScaleAdapter(null);
                    netValueChart.setMarkerView(null);
                    netValueChart.showCrossLine(false);

                    netValueNoData.setVisibility(View.VISIBLE);
                }

                // Premium chart. It keeps all three series' values, but only the checked series
                // affect the range and get drawn.
                if (premiumChart != null && premiumCombineSeries != null && aPremiumSeries != null && bPremiumSeries != null && !CollectionUtils.isEmpty(premiums)) {
                    premiumNoData.setVisibility(View.GONE);

                    float max = -Float.MAX_VALUE;
                    float min = Float.MAX_VALUE;

                    List<String> combinePremVals = new ArrayList<>(premiums.size());
                    List<String> aPremVals = new ArrayList<>(premiums.size());
                    List<String> bPremVals = new ArrayList<>(premiums.size());
                    List<String> zeroLines = new ArrayList<>(premiums.size());
                    List<String> dates = new ArrayList<>(premiums.size());
                    for (Premium premium : premiums) {
                        String combinePremVal = premium.combinePremVal;
                        String aPremVal = premium.aPremVal;
                        String bPremVal = premium.bPremVal;

                        combinePremVals.add(combinePremVal);
                        aPremVals.add(aPremVal);
                        bPremVals.add(bPremVal);
                        zeroLines.add("0");
                        dates.add(premium.premDate);

                        // Unparsable or null (padded) values parse to the Float.MAX_VALUE marker
                        // and are skipped in the range checks below.
                        float combinePremLever = NumberUtils.parseFloatOrDefault(combinePremVal, Float.MAX_VALUE);
                        float aPremLever = NumberUtils.parseFloatOrDefault(aPremVal, Float.MAX_VALUE);
                        float bPremLever = NumberUtils.parseFloatOrDefault(bPremVal, Float.MAX_VALUE);
                        // An unchecked series does not stretch the axis. If no box is checked, max
                        // and min keep their start values and fall back to 0 below.
                        if (combinePremiumCheck.isChecked()) {
                            if (Float.compare(combinePremLever, Float.MAX_VALUE) != 0) {
                                min = Math.min(min, combinePremLever);
                                max = Math.max(max, combinePremLever);
                            }
                        }

                        if (aPremiumCheck.isChecked()) {
                            if (Float.compare(aPremLever, Float.MAX_VALUE) != 0) {
                                min = Math.min(min, aPremLever);
                                max = Math.max(max, aPremLever);
                            }
                        }

                        if (bPremiumCheck.isChecked()) {
                            if (Float.compare(bPremLever, Float.MAX_VALUE) != 0) {
                                min = Math.min(min, bPremLever);
                                max = Math.max(max, bPremLever);
                            }
                        }
                    }
                    if (Float.compare(max, Float.MAX_VALUE) == 0 || Float.compare(max, -Float.MAX_VALUE) == 0) {
                        max = 0;
                    }
                    if (Float.compare(min, Float.MAX_VALUE) == 0 || Float.compare(min, -Float.MAX_VALUE) == 0) {
                        min = 0;
                    }
                    float yMax = calcYMax(max, min);
                    // Unlike the other charts, yMin is not clamped at 0, because premium rates can
                    // be negative.
                    float yMin = calcYMin(max, min);

                    // Example: yMax 5 and yMin -2 span zero, so the zero line is drawn and the
                    // labels are built with zeroing; yMax 5 and yMin 1 do not.
                    boolean showZeroLine = yMax > 0 && yMin < 0;
                    List<String> axisLabels;
                    axisLabels = ChartHelper.buildAxisLabelsWithZeroing(yMax, yMin, "0.00", showZeroLine);
                    premiumChart.setCoordinateScaleAdapter(new ListLabelFormatter(axisLabels, dates));

                    // With at least five labels, the first label becomes yMax and the fifth
                    // becomes yMin. The drawn range then matches the printed labels, which zeroing
                    // may have moved. An unparsable label keeps the computed bound.
                    if (CollectionUtils.size(axisLabels) >= 5) {
                        yMax = NumberUtils.parseFloatOrDefault(axisLabels.get(0), yMax);
                        yMin = NumberUtils.parseFloatOrDefault(axisLabels.get(4), yMin);
                    }
                    setChartRange(premiumChart, max, min, yMax, yMin);
                    // The coordinate data always comes from the combined values, even when the
                    // combined series is unchecked.
                    premiumChart.setCoordinateDataList(combinePremVals);

                    premiumCombineSeries.setDataList(combinePremVals);
                    aPremiumSeries.setDataList(aPremVals);
                    bPremiumSeries.setDataList(bPremVals);
                    zeroLineSeries.setDataList(zeroLines);

                    // All series are removed and re-added in a fixed order (combined, A, B, zero
                    // line), so toggling a box followed by refresh() changes which lines are
                    // drawn.
                    premiumChart.clearSeries();
                    if (combinePremiumCheck.isChecked()) {
                        premiumChart.addSeries(premiumCombineSeries);
                    }
                    if (aPremiumCheck.isChecked()) {
                        premiumChart.addSeries(aPremiumSeries);
                    }
                    if (bPremiumCheck.isChecked()) {
                        premiumChart.addSeries(bPremiumSeries);
                    }
                    if (showZeroLine) {
                        premiumChart.addSeries(zeroLineSeries);
                    }

                    // The cross line always follows the combined series and its color, whatever
                    // the check state. It is enabled only when the combined list has data.
                    premiumChart.getCrossLine().setDataList(combinePremVals);
                    premiumChart.getCrossLine().setPointColor(premiumCombineSeries.getPointColor());
                    premiumChart.getCrossLine().setEnabled(premiumCombineSeries.hasData());

                    MarkerView markerView = premiumChart.getMarkerView();
                    if (markerView == null) {
                        markerView = new AccentMarkerView(getContext());
                        markerView.setBackgroundResource(R.drawable.bg_history_chart_popup_left);
                    }
                    // The premium popup gets all three value lists plus the dates, whether or not
                    // each series is checked.
                    markerView.setOnUpdateListener(new MFundPremiumMarker(this, combinePremVals, aPremVals, bPremVals, dates));
                    premiumChart.setMarkerView(markerView);
                    premiumChart.showCrossLine(false);
                } else {
                    // An empty premium list clears all four series, including the zero line, and
                    // shows the no-data view.
                    premiumChart.setCoordinateDataList(null);

                    premiumCombineSeries.setDataList(null);
                    aPremiumSeries.setDataList(null);
                    bPremiumSeries.setDataList(null);
                    zeroLineSeries.setDataList(null);

                    premiumChart.getCrossLine().setDataList((List<String>) null);
                    premiumChart.getCrossLine().setPointColor(premiumCombineSeries.getPointColor());
                    premiumChart.getCrossLine().setEnabled(premiumCombineSeries.hasData());

                    premiumChart.setCoordinateScaleAdapter(null);
                    premiumChart.setMarkerView(null);
                    premiumChart.showCrossLine(false);

                    premiumNoData.setVisibility(View.VISIBLE);
                }

                // Balance chart. Values are parsed as longs rather than floats.
                if (balanceChart != null && balanceSeries != null && !CollectionUtils.isEmpty(balances)) {
                    balanceNoData.setVisibility(View.GONE);

                    // Although named "added", these track the extremes of balaVal. addedBalaVal
                    // goes only to the popup.
                    long maxAddedBalance = Long.MIN_VALUE;
                    long minAddedBalance = Long.MAX_VALUE;

                    List<String> dataList = new ArrayList<>(balances.size());
                    List<String> addedDataList = new ArrayList<>(balances.size());
                    List<String> dates = new ArrayList<>(balances.size());
                    for (Balance balance : balances) {
                        String balaVal = balance.balaVal;
                        dataList.add(balaVal);
                        addedDataList.add(balance.addedBalaVal);
                        dates.add(balance.balaDate);
                        // Null or unparsable balances (including padded entries) become
                        // Long.MAX_VALUE and are skipped. A real value equal to Long.MAX_VALUE
                        // would be skipped as well.
                        long balaTest = NumberUtils.parseLongOrDefault(balaVal, Long.MAX_VALUE);
                        if (balaTest != Long.MAX_VALUE) {
                            maxAddedBalance = Math.max(maxAddedBalance, balaTest);
                            minAddedBalance = Math.min(minAddedBalance, balaTest);
                        }
                    }
                    // Checking min alone is enough: once any value parses, min drops below
                    // Long.MAX_VALUE.
                    if (minAddedBalance == Long.MAX_VALUE) {
                        // 没有可解析的值
                        maxAddedBalance = 0;
                        minAddedBalance = 0;
                    }
                    long yMax = ChartHelper.expandUpperLong(maxAddedBalance, minAddedBalance);
                    // The padded bounds come from ChartHelper's long helpers, and the lower bound
                    // is clamped at 0. The long values are widened to float in setChartRange.
                    long yMin = Math.max(ChartHelper.expandLowerLong(maxAddedBalance, minAddedBalance), 0);
                    setChartRange(balanceChart, maxAddedBalance, minAddedBalance, yMax, yMin);
                    balanceChart.setCoordinateDataList(dataList);

                    balanceSeries.setDataList(dataList);

                    balanceChart.getCrossLine().setDataList(dataList);
                    balanceChart.getCrossLine().setPointColor(balanceSeries.getPointColor());
                    balanceChart.getCrossLine().setEnabled(balanceSeries.hasData());

                    List<String> axisLabels;
                    // Long-based axis labels, with no decimal pattern passed, unlike the other two
                    // charts.
                    axisLabels = ChartHelper.buildAxisLabelsLong(yMax, yMin);
                    balanceChart.setCoordinateScaleAdapter(new ListLabelFormatter(axisLabels, dates));

                    MarkerView markerView = balanceChart.getMarkerView();
                    if (markerView == null) {
                        markerView = new AccentMarkerView(getContext());
                        markerView.setBackgroundResource(R.drawable.bg_history_chart_popup_left);
                    }
                    // The balance popup gets both the balance list and the added-balance list with
                    // the dates.
                    markerView.setOnUpdateListener(new BalanceMarkerUpdater(this, dataList, addedDataList, dates));
                    balanceChart.setMarkerView(markerView);
                    balanceChart.showCrossLine(false);
                } else {
                    // An empty balance list clears the chart the same way as the other two charts
                    // and shows the no-data view.
                    balanceChart.setCoordinateDataList(null);

                    balanceSeries.setDataList(null);
                    balanceChart.getCrossLine().setDataList((List<String>) null);
                    balanceChart.getCrossLine().setPointColor(balanceSeries.getPointColor());
                    balanceChart.getCrossLine().setEnabled(balanceSeries.hasData());

                    balanceChart.setCoordinateScaleAdapter(null);
                    balanceChart.setMarkerView(null);
                    balanceChart.showCrossLine(false);

                    balanceNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void hidePremiumPopup() {
        if (premiumPopup != null) {
            premiumPopup.setVisibility(View.GONE);
        }
    }

    /**
     * Runs updateData again with the current period and stored model. The period check passes
     * because it compares chartType with itself. With no stored model, nothing is redrawn.
     */
    final void refresh() {
        updateData(chartType, historyModel);
    }

    private void initViews() {
        // Raw pixel fallbacks for the layout editor, where ResourceUtils is not used. At runtime
        // the padding is 16dp on the left, right and bottom and 10dp on top.
        int padding = 32;
        int margin = 20;
        if (!isInEditMode()) {
            padding = ResourceUtils.dpToPx(16.0F);
            margin = ResourceUtils.dpToPx(10.0F);
        }
        setPadding(padding, margin, padding, padding);
        // Inflates the layout into this view itself, so every findViewById below searches its
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_b_fund_history_chart, this);

        premiumPopup = findViewById(R.id.vbfhc_premium_popup);

        combinePremiumCheck = (CheckBox) findViewById(R.id.vbfhc_check_combine_premium);
        aPremiumCheck = (CheckBox) findViewById(R.id.vbfhc_check_a_premium);
        bPremiumCheck = (CheckBox) findViewById(R.id.vbfhc_check_b_premium);

        // One stored integer holds all three check states, one bit per box, read through
        // ChartHelper's bit helpers.
        int premiumFilter = ChartHelper.loadBShareFilter(getContext());
        combinePremiumCheck.setChecked(ChartHelper.isBitOneSet(premiumFilter));
        aPremiumCheck.setChecked(ChartHelper.isBitTwoSet(premiumFilter));
        bPremiumCheck.setChecked(ChartHelper.isBitFourSet(premiumFilter));

        // The prompt flag is read from the "sp_data" preferences and defaults to true. Only a
        // false value hides the popup here.
        boolean history_chart_prompt = SpUtils.getBoolean(getContext(), "sp_data", "history_chart_prompt", true);
        if (!history_chart_prompt) {
            hidePremiumPopup();
        }

        // The shared listener is attached after setChecked, so restoring the saved states does not
        // trigger it.
        BFundHistoryCheckListener checkListener = new BFundHistoryCheckListener(this);
        combinePremiumCheck.setOnCheckedChangeListener(checkListener);
        aPremiumCheck.setOnCheckedChangeListener(checkListener);
        bPremiumCheck.setOnCheckedChangeListener(checkListener);

        // The charts are set up after the check boxes while chartType is still null.
        // getPointNumber() therefore returns 0, and isShortPeriod(0) turns point markers on until
        // a period is set.
        initNetValueChart();
        initBalanceChart();
        initPremiumChart();

        initHelpLabels();
    }

    private void initNetValueChart() {
        netValueChart = (MarkerCrossLineChart) findViewById(R.id.vbfhc_net_value_chart);
        netValueNoData = findViewById(R.id.vbfhc_net_value_chart_no_data);
        styleChart(netValueChart);

        netValueSeries = new ChartSeries();
        // Filled blue series. Its point count and cross line are set the same way as in the other
        // two chart setups.
        styleSeries(netValueSeries, true, Color.rgb(0, 173, 205));
        netValueSeries.setPointNumber(getPointNumber());
        netValueChart.addSeries(netValueSeries);

        // The cross line's enabled state follows whether the new series has data.
        netValueChart.getCrossLine().setPointColor(netValueSeries.getPointColor());
        netValueChart.getCrossLine().setEnabled(netValueSeries.hasData());
    }

    private void initBalanceChart() {
        balanceChart = (MarkerCrossLineChart) findViewById(R.id.vbfhc_balance_chart);
        balanceNoData = findViewById(R.id.vbfhc_balance_chart_no_data);
        styleChart(balanceChart);
        balanceSeries = new ChartSeries();
        styleSeries(balanceSeries, true, Color.rgb(0, 173, 205));
        balanceSeries.setPointNumber(getPointNumber());
        balanceChart.addSeries(balanceSeries);

        balanceChart.getCrossLine().setPointColor(balanceSeries.getPointColor());
        balanceChart.getCrossLine().setEnabled(balanceSeries.hasData());
    }

    private void initPremiumChart() {
        premiumChart = (MarkerCrossLineChart) findViewById(R.id.vbfhc_premium_chart);
        premiumNoData = findViewById(R.id.vbfhc_premium_chart_no_data);
        styleChart(premiumChart);

        premiumCombineSeries = new ChartSeries();
        // The combined series is grey with a 1.5dp line and no fill. The A and B series below are
        // blue and orange, also without fill.
        configureSeries(premiumCombineSeries, false, Color.rgb(153, 153, 153), ResourceUtils.dpToPx(1.5F));
        premiumCombineSeries.setPointNumber(getPointNumber());
        premiumChart.addSeries(premiumCombineSeries);

        aPremiumSeries = new ChartSeries();
        styleSeries(aPremiumSeries, false, Color.rgb(0, 173, 205));
        aPremiumSeries.setPointNumber(getPointNumber());
        premiumChart.addSeries(aPremiumSeries);

        bPremiumSeries = new ChartSeries();
        styleSeries(bPremiumSeries, false, Color.rgb(255, 150, 0));
        bPremiumSeries.setPointNumber(getPointNumber());
        premiumChart.addSeries(bPremiumSeries);

        // 0值
        zeroLineSeries = new ChartSeries();
        zeroLineSeries.setPointNumber(getPointNumber());
        // The zero line is styled directly instead of through configureSeries: grey, no fill and
        // no point markers.
        zeroLineSeries.setLineColor(Color.parseColor("#cccccc"));
        zeroLineSeries.setPointColor(Color.parseColor("#cccccc"));
        zeroLineSeries.setFillEnabled(false);
        zeroLineSeries.setVisible(true);
        zeroLineSeries.setShadowEnabled(false);
        zeroLineSeries.setShadowColor(0);
        zeroLineSeries.setDrawPoints(false);
        zeroLineSeries.setPointFillColor(Color.WHITE);
        if (!isInEditMode()) {
            zeroLineSeries.setLineWidth((float) ResourceUtils.dpToPx(1.0F));
            zeroLineSeries.setPointRadius((float) ResourceUtils.dpToPx(1.0F));
            zeroLineSeries.setPointStrokeWidth((float) ResourceUtils.dpToPx(1.0F));
        }
        // Added once here. updateData later clears the series and re-adds this one only when the
        // axis spans zero.
        premiumChart.addSeries(zeroLineSeries);

        premiumChart.getCrossLine().setPointColor(premiumCombineSeries.getPointColor());
        premiumChart.getCrossLine().setEnabled(premiumCombineSeries.hasData());
    }

    /**
     * Shared look for all three charts: a bordered, dashed grid with five lines each way, matching
     * the five y labels, and a vertical-only cross line without a label.
     */
    private void styleChart(MarkerCrossLineChart chart) {
        chart.getCoordinates().setDrawBorder(true);
        chart.setCoordinateLatitudeNum(5);
        chart.setCoordinateLongitudeNum(5);
        chart.setCoordinateDrawLongtitudeNum(false);

        // 虚线坐标系
        chart.setCoordinateLineColor(Color.rgb(234, 234, 234));
        chart.setCoordinateLineEffect(new DashPathEffect(new float[]{2, 2, 2, 2}, 1));
        chart.setCoordinateAlignLeftTextRightWithLeftMargin(true);
        if (isInEditMode()) {
            chart.setCoordinateTextSpace(12);
        } else {
            chart.setCoordinateTextSpace(ResourceUtils.dpToPx(6.0F));
        }

        // 十字线
        chart.getCrossLine().setLineColor(Color.rgb(0, 173, 205));
        chart.getCrossLine().setTextColor(Color.rgb(0, 173, 205));
        chart.getCrossLine().setDrawVertical(true);
        chart.getCrossLine().setDrawHorizontal(false);
        chart.getCrossLine().setDrawLabel(false);
        if (!isInEditMode()) {
            int dash = ResourceUtils.dpToPx(1.0F);
            // 十字线的虚线参数
            chart.getCrossLine().setLineEffect(new DashPathEffect(new float[]{dash, dash, dash, dash}, 1));
            chart.getCrossLine().setLineWidth(dash);
        }

        // The left margin leaves room for the y labels: 100 raw pixels in the editor, 50dp at
        // runtime.
        if (isInEditMode()) {
            chart.setMargin(100);
        } else {
            chart.setMargin(ResourceUtils.dpToPx(50.0F));
        }
    }

    private void styleSeries(ChartSeries series, boolean fill, int color) {
        // A width of -1 selects the default line width in configureSeries.
        configureSeries(series, fill, color, -1);
    }

    private void configureSeries(ChartSeries series, boolean fill, int color, int width) {
        series.setLineColor(color);
        series.setPointColor(color);

        series.setFillEnabled(fill);
        if (fill) {
            // The fill always uses the same blue gradient, whatever color is passed in.
            series.setFillColors(Color.rgb(0, 173, 205), Color.rgb(223, 250, 255), 51);
        }

        series.setVisible(true);
        series.setShadowEnabled(false);
        series.setShadowColor(0);

        // Point markers follow the current period, so a series created before any period is set
        // draws points.
        series.setDrawPoints(isShortPeriod(getPointNumber()));
        series.setPointFillColor(Color.WHITE);
        if (!isInEditMode()) {
            // A width above 0 is used as given in pixels; anything else falls back to 1dp.
            series.setLineWidth(width > 0 ? (float) width : ResourceUtils.dpToPx(1.0F));
            series.setPointRadius((float) ResourceUtils.dpToPx(1.0F));
            series.setPointStrokeWidth((float) ResourceUtils.dpToPx(1.0F));
        }
    }

    private boolean isShortPeriod(int pointNumber) {
        // Periods of 30 points or fewer draw point markers. For example, 30 draws them and 31 does
        // not.
        return pointNumber <= 30;
    }

    /**
     * The coordinates show 5 labels totally.
     * Refer to {@link ChartHelper#buildAxisLabels(float, float, String)}
     */
    private float calcYMax(float max, float min) {
        // Adds two ninths of the range above the highest value. Example: max 10 and min 4 give a
        // range of 6, so yMax is 10 + 1.333 = 11.333. When max equals min there is no padding.
        return max + ((max - min) / 3f) * 2f / 3f;
    }

    private float calcYMin(float max, float min) {
        // Subtracts one ninth of the range below the lowest value. Example: max 10 and min 4 give
        // yMin 4 - 0.667 = 3.333.
        return min - ((max - min) / 3f) * 1f / 3f;
    }

    private int getPointNumber() {
        // Returns 0 until a period has been set.
        return chartType != null ? chartType.getDays() : 0;
    }

    private void setChartRange(MarkerCrossLineChart chart, float dataMax, float dataMin, float yMax, float yMin) {
        // The data extremes and axis bounds are stored separately, so the chart gets both the raw
        // range and the padded one.
        chart.setDataMax(dataMax);
        chart.setDataMin(dataMin);
        chart.setYMax(yMax);
        chart.setYMin(yMin);
    }

    private void initHelpLabels() {
        priceLeverLabel = (HelpTextView) findViewById(R.id.vbfhc_price_lever_label);
        premiumLabel = (HelpTextView) findViewById(R.id.vbfhc_premium_label);
        // Both help labels report to this view, which tells them apart by view id in
        // onHelpTextClick.
        priceLeverLabel.setHelpClickListener(this);
        premiumLabel.setHelpClickListener(this);
    }

    @Override
    public void onHelpIconClick(View view) {
        // do nothing
    }

    @Override
    public void onHelpTextClick(View view) {
        BaseActivity activity = null;
        if (view.getContext() instanceof BaseActivity) {
            activity = (BaseActivity) view.getContext();
        }
        if (activity != null) {
            switch (view.getId()) {
                case R.id.vbfhc_price_lever_label: {
                    // The price lever help is one HTML string resource.
                    activity.showAlert(HtmlUtils.fromHtml(getResources().getString(R.string.help_price_lever)));
                    break;
                }
                case R.id.vbfhc_premium_label: {
                    String[] premiumDesc = getResources().getStringArray(R.array.help_premium_combine_a_b);
                    // The premium help entries are joined with three line breaks between them. For
                    // example, two entries "a" and "b" become "a<br><br><br>b" before the HTML is
                    // rendered.
                    String joined = TextUtils.join("<br><br><br>", premiumDesc);
                    activity.showAlert(HtmlUtils.fromHtml(joined));
                    break;
                }
                default:
                    break;
            }
        }
    }
}
