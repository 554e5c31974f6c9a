/*
 * Draws three history charts for a fund: implied yield, balance and premium. Each chart has its
 * own series, crosshair, marker popup and no-data view. The constructor inflates the layout and
 * builds every chart and series once. setChartType then fixes the period length and clears old
 * data, and bindData fills the charts from a model for that same period. bindData pads the model's
 * three lists to a common length, computes value ranges, sets axis labels and attaches a marker
 * listener to each chart. Which premium series are drawn, and the premium axis range, depend on
 * three checkboxes restored from a saved filter; refresh rebinds the stored model so a changed
 * selection takes effect.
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
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.common.util.HtmlUtils;
import com.valnovan.android.fenjile.common.widget.HelpTextView;
import com.valnovan.android.fenjile.common.widget.chart.ChartSeries;
import com.valnovan.android.fenjile.quotation.market.model.AFundHistoryChartModel;
import com.valnovan.android.fenjile.quotation.market.sort.ChartHelper;
import com.valnovan.android.fenjile.quotation.market.sort.HistoryPeriod;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements HelpTextView.HelpListener so the two help labels send their clicks to
 * onHelpTextClick.
 */
public class AFundHistoryChart extends CrossLineGroup implements HelpTextView.HelpListener {

    /**
     * One chart per metric, each paired with the no-data view on the next line, which bindData
     * shows when that metric has nothing to plot.
     */
    private MarkerCrossLineChart implicitYieldChart, premiumChart, balanceChart;
    private View implicitYieldNoData, premiumNoData, balanceNoData;

    /**
     * Labels whose help clicks open explanation dialogs; initHelpLabels registers this view as
     * their listener.
     */
    private HelpTextView implicitYieldLabel, premiumLabel;

    /**
     * Prompt view hidden by hidePremiumPopup, which initView calls once the saved first-time flag
     * is false.
     */
    View premiumPopup;
    /**
     * Premium filters: in bindData, each checked box adds its series to the premium chart and lets
     * that series' values widen the axis range.
     */
    CheckBox combinePremiumCheck, aPremiumCheck, bPremiumCheck;

    /**
     * Series are created once in the init methods and reused; bindData and setChartType only swap
     * their data lists and point counts. premiumBaseSeries carries a constant zero line.
     */
    private ChartSeries implicitYieldSeries, combinePremiumSeries, aPremiumSeries, bPremiumSeries, premiumBaseSeries, balanceSeries;

    /**
     * Period currently shown. It is null until the first setChartType; while null, bindData
     * accepts data for any period and getPointNumber returns 0.
     */
    private HistoryPeriod chartPeriod;

    /**
     * Last model passed to bindData, kept so refresh can redraw without new data; bindData pads
     * its lists in place.
     */
    private AFundHistoryChartModel model;

    public AFundHistoryChart(Context context) {
        this(context, null);
    }

    public AFundHistoryChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and the charts are set up however the
     * view is created.
     */
    public AFundHistoryChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Switching period resizes every series and clears their data and crosshairs, so nothing from
     * the old period stays on screen until bindData delivers data for the new one.
     */
    public void setChartType(HistoryPeriod period) {
        // A repeated or null period is ignored, which keeps the current data instead of blanking
        // it.
        if (period == chartPeriod || period == null) return;
        chartPeriod = period;
        int len = period.getDays();
        // Points are drawn only for periods of 30 days or less; for example, 30 days draws points
        // and 60 days draws lines only.
        boolean shouldDrawPoints = isShortPeriod(len);
        implicitYieldSeries.setPointNumber(len);
        implicitYieldSeries.setDrawPoints(shouldDrawPoints);

        combinePremiumSeries.setPointNumber(len);
        combinePremiumSeries.setDrawPoints(shouldDrawPoints);
        aPremiumSeries.setPointNumber(len);
        aPremiumSeries.setDrawPoints(shouldDrawPoints);
        bPremiumSeries.setPointNumber(len);
        bPremiumSeries.setDrawPoints(shouldDrawPoints);
        // The zero line gets the new length too, but keeps the no-points setting from
        // initPremiumChart.
        premiumBaseSeries.setPointNumber(len);

        balanceSeries.setPointNumber(len);
        balanceSeries.setDrawPoints(shouldDrawPoints);

        implicitYieldSeries.setDataList(null);
        implicitYieldChart.getCrossLine().setEnabled(false);
        implicitYieldChart.showCrossLine(false);

        aPremiumSeries.setDataList(null);
        bPremiumSeries.setDataList(null);
        combinePremiumSeries.setDataList(null);
        premiumChart.getCrossLine().setEnabled(false);
        premiumChart.showCrossLine(false);

        balanceSeries.setDataList(null);
        balanceChart.getCrossLine().setEnabled(false);
        balanceChart.showCrossLine(false);

    }

    /**
     * Rebuilds all three charts from the model. It first pads the lists to a common length. Then,
     * for each chart, it either plots the data with range, labels, crosshair and marker, or clears
     * the chart and shows its no-data view.
     */
    public void bindData(HistoryPeriod period, AFundHistoryChartModel modelData) {
        // Drops data for a period other than the one shown, so a late result for an earlier period
        // cannot overwrite the current chart. Before any period is set, all data is accepted.
        if (period!= chartPeriod && chartPeriod != null)
            return;

        model = modelData;
        // A null model returns before touching the charts, so whatever was drawn stays. The field
        // is still overwritten, though, so a later refresh draws nothing new.
        if (model == null)
            return;

        List<AFundHistoryChartModel.ImplicitYield> implicitYieldList = model.implicitYields;
        List<AFundHistoryChartModel.Balance> balanceList = model.balances;
        List<AFundHistoryChartModel.Premium> premiumList = model.premiums;

        int implicitYieldSize = CollectionUtils.size(implicitYieldList);
        int balanceSize = CollectionUtils.size(balanceList);
        int premiumSize = CollectionUtils.size(premiumList);
        // The longest list sets the length that all three lists are padded to.
        int maxSize = Math.max(Math.max(implicitYieldSize, balanceSize), premiumSize);

        List<String> divDates = new ArrayList<>(maxSize);
        // Dates come from the longest list. When lengths tie, implied yield is preferred, then
        // balance, then premium.
        if (maxSize > 0) {
            if (maxSize == implicitYieldSize) {
                for (AFundHistoryChartModel.ImplicitYield implicitYield : implicitYieldList) {
                    String date = implicitYield.implicitYieldDate;
                    divDates.add(date);
                }
            } else if (maxSize == balanceSize) {
                for (AFundHistoryChartModel.Balance balance : balanceList) {
                    String date = balance.balaDate;
                    divDates.add(date);
                }
            } else {
                for (AFundHistoryChartModel.Premium premium : premiumList) {
                    String date = premium.premDate;
                    divDates.add(date);
                }
            }
        }
        // Shorter lists are extended in place with entries whose values are null and whose dates
        // come from the longest list, so index i means the same date on every chart. Example: 3
        // yields, 2 balances and 0 premiums give one padded balance at index 2 and three padded
        // premiums, all dated from the yield list.
        for (int i = balanceSize; i < maxSize; i++) {
            AFundHistoryChartModel.Balance balance = new AFundHistoryChartModel.Balance();
            balance.addedBalaVal = null;
            balance.balaVal = null;
            balance.balaDate = divDates.get(i);
            balanceList.add(balance);
        }

        for (int i = premiumSize; i < maxSize; i++) {
            AFundHistoryChartModel.Premium premium = new AFundHistoryChartModel.Premium();
            premium.aPremVal = null;
            premium.bPremVal = null;
            premium.combinePremVal = null;
            premium.premDate = divDates.get(i);
            premiumList.add(premium);
        }

        // Because the model's own lists grow, a later refresh of the same model finds equal sizes
        // and pads nothing.
        for (int i = implicitYieldSize; i < maxSize; i++) {
            AFundHistoryChartModel.ImplicitYield implicitYield = new AFundHistoryChartModel.ImplicitYield();
            implicitYield.implicitYieldVal = null;
            implicitYield.implicitYieldDate = divDates.get(i);
            implicitYieldList.add(implicitYield);
        }

        // After padding, this list is non-empty whenever any of the three lists had entries.
        if (implicitYieldChart != null && implicitYieldSeries != null && !CollectionUtils.isEmpty(implicitYieldList)) {
            implicitYieldNoData.setVisibility(GONE);

            List<String> coordinateYs = new ArrayList<>(implicitYieldList.size());
            List<String> coordinateXs = new ArrayList<>(implicitYieldList.size());
            // The range starts at opposite extremes so the first parsed value sets both min and
            // max.
            float max = -Float.MAX_VALUE;
            float min = Float.MAX_VALUE;

            for (AFundHistoryChartModel.ImplicitYield implicitYield : implicitYieldList) {
                String value = implicitYield.implicitYieldVal;
                coordinateYs.add(value);
                coordinateXs.add(implicitYield.implicitYieldDate);

                // Unparsable or null values, including padded ones, parse to Float.MAX_VALUE and
                // are left out of the range. They still stay in coordinateYs so positions keep
                // lining up with dates.
                float yield = NumberUtils.parseFloatOrDefault(value, Float.MAX_VALUE);
                if (Float.compare(yield, Float.MAX_VALUE) != 0) {
                    min = Math.min(yield, min);
                    max = Math.max(yield, max);
                }
            }

            // If nothing parsed, both bounds are still at their start values and are reset to 0;
            // for example, all-null data gives max = min = 0.
            if (Float.compare(max, Float.MAX_VALUE) == 0 || Float.compare(max, -Float.MAX_VALUE) == 0)
                max = 0;
            if (Float.compare(min, Float.MAX_VALUE) == 0 || Float.compare(min, -Float.MAX_VALUE) == 0)
                min = 0;


            // The data bounds are widened into axis bounds. The chart keeps both: the raw bounds
            // through setDataMax and setDataMin, and the axis bounds through setYMax and setYMin.
            float scaleMax = ChartHelper.expandUpper(max, min);
            float scaleMin = ChartHelper.expandLower(max, min);

            setChartRange(implicitYieldChart, max, min, scaleMax, scaleMin);
            // One list feeds the coordinate data, the series and the crosshair, so a crosshair
            // index matches the plotted point.
            implicitYieldChart.setCoordinateDataList(coordinateYs);
            implicitYieldSeries.setDataList(coordinateYs);

            // 设置十字线
            implicitYieldChart.getCrossLine().setDataList(coordinateYs);
            implicitYieldChart.getCrossLine().setPointColor(implicitYieldSeries.getPointColor());
            implicitYieldChart.getCrossLine().setEnabled(implicitYieldSeries.isVisible());

            // Y labels use three decimals; the X side of the formatter takes the date list.
            List<String> yLabels = ChartHelper.buildAxisLabels(scaleMax, scaleMin, "0.000");
            implicitYieldChart.setCoordinateScaleAdapter(new ListLabelFormatter(yLabels, coordinateXs));

            // 设置弹出框
            MarkerView implicitYieldMarkerView = implicitYieldChart.getMarkerView();
            // The marker view is created only on the first non-empty bind and reused afterwards.
            // Only its update listener is replaced, with one that holds the new lists.
            if (implicitYieldMarkerView == null) {
                implicitYieldMarkerView = new AccentMarkerView(getContext());
                implicitYieldMarkerView.setBackgroundResource(R.drawable.bg_history_chart_popup_left);
            }
            implicitYieldMarkerView.setOnUpdateListener(new AFundHistoryMarker(this, coordinateYs, coordinateXs));
            implicitYieldChart.setMarkerView(implicitYieldMarkerView);
            // The crosshair starts hidden after every bind.
            implicitYieldChart.showCrossLine(false);

        } else {
            // The empty branch clears data, labels and marker so no stale curve remains, then
            // reveals the no-data view.
            implicitYieldChart.setCoordinateDataList(null);
            implicitYieldSeries.setDataList(null);

            // 设置十字线
            implicitYieldChart.getCrossLine().setDataList((List<String>) null);
            implicitYieldChart.getCrossLine().setPointColor(implicitYieldSeries.getPointColor());
            implicitYieldChart.getCrossLine().setEnabled(implicitYieldSeries.isVisible());

            implicitYieldChart.setCoordinateScaleAdapter(null);
            implicitYieldChart.setMarkerView(null);
            implicitYieldChart.showCrossLine(false);

            implicitYieldNoData.setVisibility(VISIBLE);
        }

        if (balanceChart != null && balanceSeries != null && !CollectionUtils.isEmpty(balanceList)) {
            balanceNoData.setVisibility(GONE);

            List<String> coordinateYs = new ArrayList<>(balanceList.size());
            List<String> addVals = new ArrayList<>(balanceList.size());
            List<String> coordinateXs = new ArrayList<>(balanceList.size());
            // Balances are parsed as longs, with Long.MAX_VALUE marking values to skip.
            long max = Long.MIN_VALUE;
            long min = Long.MAX_VALUE;

            for (AFundHistoryChartModel.Balance balance : balanceList) {
                String value = balance.balaVal;
                coordinateYs.add(value);
                addVals.add(balance.addedBalaVal);
                coordinateXs.add(balance.balaDate);

                long yValue = NumberUtils.parseLongOrDefault(value, Long.MAX_VALUE);
                if (yValue != Long.MAX_VALUE) {
                    min = Math.min(min, yValue);
                    max = Math.max(max, yValue);
                }
            }

            // 曲线图自动放大范围
            long scaleMax = ChartHelper.expandUpperLong(max, min);
            // The lower axis bound is clamped at zero; for example, if widening would give -120,
            // the axis starts at 0.
            long scaleMin = Math.max(ChartHelper.expandLowerLong(max, min), 0L);

            setChartRange(balanceChart, max, min, scaleMax, scaleMin);
            balanceChart.setCoordinateDataList(coordinateYs);
            balanceSeries.setDataList(coordinateYs);

            // 设置十字线
            balanceChart.getCrossLine().setDataList(coordinateYs);
            balanceChart.getCrossLine().setPointColor(balanceSeries.getPointColor());
            balanceChart.getCrossLine().setEnabled(balanceSeries.isVisible());

            // This chart's axis labels come from the long-valued helper, which takes no decimal
            // pattern.
            List<String> yLabels = ChartHelper.buildAxisLabelsLong(scaleMax, scaleMin);
            balanceChart.setCoordinateScaleAdapter(new ListLabelFormatter(yLabels, coordinateXs));

            // 设置弹出框
            MarkerView balanceMarkerView = balanceChart.getMarkerView();
            if (balanceMarkerView == null) {
                balanceMarkerView = new AccentMarkerView(getContext());
                balanceMarkerView.setBackgroundResource(R.drawable.bg_history_chart_popup_left);
            }
            // The balance marker also receives the added-balance strings, collected in the same
            // order as the balance values.
            balanceMarkerView.setOnUpdateListener(new BalanceMarkerUpdater(this, coordinateYs, addVals, coordinateXs));
            balanceChart.setMarkerView(balanceMarkerView);
            balanceChart.showCrossLine(false);

        } else {
            balanceChart.setCoordinateDataList(null);
            balanceSeries.setDataList(null);

            // 设置十字线
            balanceChart.getCrossLine().setDataList((List<String>) null);
            balanceChart.getCrossLine().setPointColor(balanceSeries.getPointColor());
            balanceChart.getCrossLine().setEnabled(balanceSeries.isVisible());

            balanceChart.setCoordinateScaleAdapter(null);
            balanceChart.setMarkerView(null);
            balanceChart.showCrossLine(false);

            balanceNoData.setVisibility(VISIBLE);
        }

        // The three premium line series are checked for null here; the zero-line series is not.
        if (premiumChart != null && combinePremiumSeries != null && aPremiumSeries != null && bPremiumSeries != null && !CollectionUtils.isEmpty(premiumList)) {
            premiumNoData.setVisibility(GONE);

            List<String> combinePremY = new ArrayList<>(premiumList.size());
            List<String> aPremY = new ArrayList<>(premiumList.size());
            List<String> bPremY = new ArrayList<>(premiumList.size());
            List<String> zeroY = new ArrayList<>(premiumList.size());
            List<String> coordinateXs = new ArrayList<>(premiumList.size());
            float max = -Float.MAX_VALUE;
            float min = Float.MAX_VALUE;
            for (AFundHistoryChartModel.Premium premium : premiumList) {
                String combinePre = premium.combinePremVal;
                String aPre = premium.aPremVal;
                String bPre = premium.bPremVal;

                combinePremY.add(combinePre);
                aPremY.add(aPre);
                bPremY.add(bPre);
                zeroY.add("0");
                coordinateXs.add(premium.premDate);

                float combinePremYValue = NumberUtils.parseFloatOrDefault(combinePre, Float.MAX_VALUE);
                float aPremYValue = NumberUtils.parseFloatOrDefault(aPre, Float.MAX_VALUE);
                float bPremYValue = NumberUtils.parseFloatOrDefault(bPre, Float.MAX_VALUE);

                // Only checked series take part in the range, so hiding one lets the axis tighten
                // to the rest. Example: combined 2.1, A -1.5 and B 8.0, with only combined and A
                // checked, gives min -1.5 and max 2.1.
                if (combinePremiumCheck.isChecked() && Float.compare(combinePremYValue, Float.MAX_VALUE) != 0) {
                    min = Math.min(min, combinePremYValue);
                    max = Math.max(max, combinePremYValue);
                }
                if (aPremiumCheck.isChecked() && Float.compare(aPremYValue, Float.MAX_VALUE) != 0) {
                    min = Math.min(min, aPremYValue);
                    max = Math.max(max, aPremYValue);
                }
                if (bPremiumCheck.isChecked() && Float.compare(bPremYValue, Float.MAX_VALUE) != 0) {
                    min = Math.min(min, bPremYValue);
                    max = Math.max(max, bPremYValue);
                }
            }

            // With nothing checked or parsable, the range collapses to 0..0, as on the yield
            // chart.
            if (Float.compare(max, Float.MAX_VALUE) == 0 || Float.compare(max, -Float.MAX_VALUE) == 0)
                max = 0;
            if (Float.compare(min, Float.MAX_VALUE) == 0 || Float.compare(min, -Float.MAX_VALUE) == 0)
                min = 0;
            float scaleMax = ChartHelper.expandUpper(max, min);
            float scaleMin = ChartHelper.expandLower(max, min);

            // A zero baseline is wanted only when the axis spans both signs, for example scaleMax
            // 3 and scaleMin -2; the label helper receives this flag.
            boolean shouldDrawMiddleLine = scaleMax > 0 && scaleMin < 0;
            List<String> yLabels = ChartHelper.buildAxisLabelsWithZeroing(scaleMax, scaleMin, "0.00", shouldDrawMiddleLine);

            premiumChart.setCoordinateScaleAdapter(new ListLabelFormatter(yLabels, coordinateXs));
            // When at least five labels come back, the axis is set from the values of the first
            // and fifth labels instead of the computed bounds, so the drawn range matches the
            // labels. A label that does not parse keeps the computed bound.
            if (CollectionUtils.size(yLabels) >= 5) {
                scaleMax = NumberUtils.parseFloatOrDefault(yLabels.get(0), scaleMax);
                scaleMin = NumberUtils.parseFloatOrDefault(yLabels.get(4), scaleMin);
            }

            setChartRange(premiumChart, max, min, scaleMax, scaleMin);

            // In this branch, the coordinate data and the crosshair follow the combined-premium
            // list whichever boxes are checked.
            premiumChart.setCoordinateDataList(combinePremY);
            combinePremiumSeries.setDataList(combinePremY);
            aPremiumSeries.setDataList(aPremY);
            bPremiumSeries.setDataList(bPremY);
            premiumBaseSeries.setDataList(zeroY);

            // The attached series set is rebuilt on every bind: checked series in a fixed order,
            // then the zero line only if the axis crosses zero. Unchecked series keep their data
            // lists but are not added to the chart.
            premiumChart.clearSeries();
            if (combinePremiumCheck.isChecked())
                premiumChart.addSeries(combinePremiumSeries);
            if (aPremiumCheck.isChecked())
                premiumChart.addSeries(aPremiumSeries);
            if (bPremiumCheck.isChecked())
                premiumChart.addSeries(bPremiumSeries);
            if (shouldDrawMiddleLine)
                premiumChart.addSeries(premiumBaseSeries);

            // 设置十字线
            premiumChart.getCrossLine().setDataList(combinePremY);
            premiumChart.getCrossLine().setPointColor(combinePremiumSeries.getPointColor());
            premiumChart.getCrossLine().setEnabled(combinePremiumSeries.isVisible());

            // 设置弹出框
            MarkerView premiumMarkerView = premiumChart.getMarkerView();
            if (premiumMarkerView == null) {
                premiumMarkerView = new AccentMarkerView(getContext());
                premiumMarkerView.setBackgroundResource(R.drawable.bg_history_chart_popup_left);
            }
            // The marker listener gets all three value lists and the dates, regardless of the
            // checkbox states.
            premiumMarkerView.setOnUpdateListener(new MFundPremiumMarker(this, combinePremY, aPremY, bPremY, coordinateXs));
            premiumChart.setMarkerView(premiumMarkerView);
            premiumChart.showCrossLine(false);

        } else {
            // With no premium rows, every premium series, the zero line included, is emptied and
            // the no-data view is shown.
            premiumChart.setCoordinateDataList(null);
            combinePremiumSeries.setDataList(null);
            aPremiumSeries.setDataList(null);
            bPremiumSeries.setDataList(null);
            premiumBaseSeries.setDataList(null);

            // 设置十字线
            premiumChart.getCrossLine().setDataList((List<String>) null);
            premiumChart.getCrossLine().setPointColor(combinePremiumSeries.getPointColor());
            premiumChart.getCrossLine().setEnabled(combinePremiumSeries.isVisible());

            premiumChart.setCoordinateScaleAdapter(null);
            premiumChart.setMarkerView(null);
            premiumChart.showCrossLine(false);

            premiumNoData.setVisibility(VISIBLE);
        }

    }

    /**
     * Does nothing if the layout had no popup view.
     */
    public void hidePremiumPopup() {
        if (premiumPopup != null)
            premiumPopup.setVisibility(GONE);
    }

    /**
     * Rebinds the stored model for the current period. Because bindData reads the checkbox states,
     * calling this after a box changes redraws the premium chart with the new selection. Before
     * any model is stored, it returns without drawing.
     */
    final void refresh() {
        bindData(chartPeriod, model);
    }

    /**
     * Builds the view: padding, layout, premium filters, the three charts and the help labels. The
     * checkboxes get their saved states before the listener is attached, so restoring them does
     * not fire it.
     */
    private void initView() {
        int horizontalMargin = 32, verticalMargin = 20;
        // In the layout editor's preview, fixed pixel sizes replace the dp conversions done
        // through ResourceUtils.
        if (!isInEditMode()) {
            verticalMargin = (int) ResourceUtils.dpToPx(10);
            horizontalMargin = (int) ResourceUtils.dpToPx(16);
        }
        setPadding(horizontalMargin, verticalMargin, horizontalMargin, horizontalMargin);


        LayoutInflater.from(getContext()).inflate(R.layout.view_a_fund_history_chart, this);

        premiumPopup = findViewById(R.id.vafhc_premium_popup);

        // 溢价过滤器
        combinePremiumCheck = (CheckBox) findViewById(R.id.vafhc_check_combine_premium);
        aPremiumCheck = (CheckBox) findViewById(R.id.vafhc_check_a_premium);
        bPremiumCheck = (CheckBox) findViewById(R.id.vafhc_check_b_premium);
        // Each checkbox reads its own bit of the saved filter, tested through ChartHelper.
        int aPremiumFilter = ChartHelper.loadAShareFilter(getContext());
        combinePremiumCheck.setChecked(ChartHelper.isBitOneSet(aPremiumFilter));
        aPremiumCheck.setChecked(ChartHelper.isBitTwoSet(aPremiumFilter));
        bPremiumCheck.setChecked(ChartHelper.isBitFourSet(aPremiumFilter));

        // First-time flag stored under history_chart_prompt in the sp_data preferences, defaulting
        // to true; once it is stored as false, the premium prompt starts hidden.
        boolean firstTime = SpUtils.getBoolean(getContext(), "sp_data", "history_chart_prompt", true);
        if (!firstTime)
            hidePremiumPopup();

        // 选择过滤器

        AFundHistoryCheckListener checkListener = new AFundHistoryCheckListener(this);
        // One listener instance is shared by all three boxes.
        combinePremiumCheck.setOnCheckedChangeListener(checkListener);
        aPremiumCheck.setOnCheckedChangeListener(checkListener);
        bPremiumCheck.setOnCheckedChangeListener(checkListener);

        // Each chart init looks up its views and creates its series; getPointNumber is 0 here
        // because no period is set yet.
        initImplicitYieldChart();
        initBalanceChart();
        initPremiumChart();

        initHelpLabels();
    }

    /**
     * The yield chart gets a single filled series; its crosshair takes the series' point color and
     * is enabled only while the series is visible.
     */
    private void initImplicitYieldChart() {
        implicitYieldChart = (MarkerCrossLineChart) findViewById(R.id.vafhc_implicit_yield_chart);
        implicitYieldNoData = findViewById(R.id.vafhc_net_implicit_yield_no_data);

        configureChart(implicitYieldChart);

        implicitYieldSeries = new ChartSeries();
        configureSeriesWithColor(implicitYieldSeries, true, Color.rgb(0, 173, 205));
        implicitYieldSeries.setPointNumber(getPointNumber());

        implicitYieldChart.addSeries(implicitYieldSeries);

        //设置十字线
        implicitYieldChart.getCrossLine().setPointColor(implicitYieldSeries.getPointColor());
        implicitYieldChart.getCrossLine().setEnabled(implicitYieldSeries.isVisible());
    }

    /**
     * Same setup as the yield chart, applied to the balance chart and its no-data view.
     */
    private void initBalanceChart() {
        balanceChart = (MarkerCrossLineChart) findViewById(R.id.vafhc_balance_chart);
        balanceNoData = findViewById(R.id.vafhc_balance_chart_no_data);

        configureChart(balanceChart);

        balanceSeries = new ChartSeries();
        configureSeriesWithColor(balanceSeries, true, Color.rgb(0, 173, 205));
        balanceSeries.setPointNumber(getPointNumber());

        balanceChart.addSeries(balanceSeries);

        //设置十字线
        balanceChart.getCrossLine().setPointColor(balanceSeries.getPointColor());
        balanceChart.getCrossLine().setEnabled(balanceSeries.isVisible());
    }

    /**
     * The premium chart gets three unfilled lines, plus a grey zero line that never draws points.
     * The combined line uses a custom 1.5dp stroke. bindData later rebuilds which of these are
     * attached.
     */
    private void initPremiumChart() {
        premiumChart = (MarkerCrossLineChart) findViewById(R.id.vafhc_premium_chart);
        premiumNoData = findViewById(R.id.vafhc_premium_chart_no_data);

        configureChart(premiumChart);

        // 初始化序列
        combinePremiumSeries = new ChartSeries();
        configureSeries(combinePremiumSeries, false, Color.rgb(153, 153, 153), (int) ResourceUtils.dpToPx(1.5f));
        combinePremiumSeries.setPointNumber(getPointNumber());
        premiumChart.addSeries(combinePremiumSeries);

        aPremiumSeries = new ChartSeries();
        configureSeriesWithColor(aPremiumSeries, false, Color.rgb(0, 173, 205));
        aPremiumSeries.setPointNumber(getPointNumber());
        premiumChart.addSeries(aPremiumSeries);

        bPremiumSeries = new ChartSeries();
        configureSeriesWithColor(bPremiumSeries, false, Color.rgb(255, 150, 0));
        bPremiumSeries.setPointNumber(getPointNumber());
        premiumChart.addSeries(bPremiumSeries);

        premiumBaseSeries = new ChartSeries();
        premiumBaseSeries.setPointNumber(getPointNumber());
        premiumBaseSeries.setLineColor(Color.parseColor("#cccccc"));
        premiumBaseSeries.setPointColor(Color.parseColor("#cccccc"));
        premiumBaseSeries.setFillEnabled(false);
        premiumBaseSeries.setVisible(true);
        premiumBaseSeries.setShadowEnabled(false);
        premiumBaseSeries.setShadowColor(0);
        premiumBaseSeries.setDrawPoints(false);
        // -1 as an ARGB int is opaque white.
        premiumBaseSeries.setPointFillColor(-1);
        if (!isInEditMode()) {
            premiumBaseSeries.setLineWidth((float) ResourceUtils.dpToPx(1));
            premiumBaseSeries.setPointRadius((float) ResourceUtils.dpToPx(1));
            premiumBaseSeries.setPointStrokeWidth((float) ResourceUtils.dpToPx(1));
        }

        premiumChart.addSeries(premiumBaseSeries);

        // 设置十字线
        premiumChart.getCrossLine().setPointColor(combinePremiumSeries.getPointColor());
        premiumChart.getCrossLine().setEnabled(combinePremiumSeries.isVisible());
    }

    /**
     * Shared look of all three charts: a bordered, dashed grid with latitude and longitude counts
     * of 5, left-aligned axis text, a vertical-only crosshair without labels, and a margin.
     */
    private void configureChart(MarkerCrossLineChart chart) {
        // 设置坐标轴
        chart.getCoordinates().setDrawBorder(true);
        chart.setCoordinateLatitudeNum(5);
        chart.setCoordinateLongitudeNum(5);
        chart.setCoordinateDrawLongtitudeNum(false);
        chart.setCoordinateLineColor(Color.rgb(234, 234, 234));
        chart.setCoordinateLineEffect(new DashPathEffect(new float[]{2, 2, 2, 2}, 1));
        chart.setCoordinateAlignLeftTextRightWithLeftMargin(true);
        if (isInEditMode()) {
            chart.setCoordinateTextSpace(12);
        } else {
            chart.setCoordinateTextSpace((int) ResourceUtils.dpToPx(6));
        }

        // 设置十字线
        chart.getCrossLine().setLineColor(Color.rgb(0, 173, 205));
        chart.getCrossLine().setTextColor(Color.rgb(0, 173, 205));
        chart.getCrossLine().setDrawVertical(true);
        chart.getCrossLine().setDrawHorizontal(false);
        chart.getCrossLine().setDrawLabel(false);
        if (!isInEditMode()) {
            int step = (int) ResourceUtils.dpToPx(1);
            chart.getCrossLine().setLineEffect(new DashPathEffect(new float[]{step, step, step, step}, 1));
            chart.getCrossLine().setLineWidth(step);
        }


        // The margin is 50dp outside the preview and a fixed 100 pixels inside it.
        if (isInEditMode()) {
            chart.setMargin(100);
        } else {
            chart.setMargin((int) ResourceUtils.dpToPx(50));
        }
    }

    /**
     * A stroke of -1 makes configureSeries fall back to the default 1dp line width.
     */
    private void configureSeriesWithColor(ChartSeries series, boolean autoFill, int colorValue) {
        configureSeries(series, autoFill, colorValue, -1);
    }

    private void configureSeries(ChartSeries series, boolean autoFill, int colorValue, int stroke) {
        series.setLineColor(colorValue);
        series.setPointColor(colorValue);
        series.setFillEnabled(autoFill);

        if (autoFill) {
            series.setFillColors(Color.rgb(0, 173, 205), Color.rgb(223, 250, 255), 51);
        }
        series.setVisible(true);
        series.setShadowEnabled(false);
        series.setShadowColor(0);
        // Point drawing follows the current period length. Before any period is set, that length
        // is 0, which counts as short, so points stay on until setChartType changes them.
        series.setDrawPoints(isShortPeriod(getPointNumber()));
        series.setPointFillColor(-1);
        if (!isInEditMode()) {
            // A positive stroke is used as pixels as given; otherwise the line is 1dp wide.
            series.setLineWidth((float) (stroke > 0 ? stroke : ResourceUtils.dpToPx(1)));
            series.setPointRadius((float) ResourceUtils.dpToPx(1));
            series.setPointStrokeWidth((float) ResourceUtils.dpToPx(1));
        }
    }

    /**
     * Short means 30 points or fewer.
     */
    private boolean isShortPeriod(int len) {
        return len <= 30;
    }

    /**
     * Returns 0 until a period is chosen.
     */
    private int getPointNumber() {
        return chartPeriod != null ? chartPeriod.getDays() : 0;
    }

    /**
     * @param chart    图表
     * @param max      数据的最大值
     * @param min      数据的最小值
     * @param scaleMax 坐标轴的最大值
     * @param scaleMin 坐标轴的最小值
     */
    private void setChartRange(MarkerCrossLineChart chart, float max, float min, float scaleMax, float scaleMin) {
        // Data bounds and axis bounds are stored separately; callers pass axis bounds widened from
        // the data bounds. The balance chart's long bounds are converted to float by Java's
        // widening conversion.
        chart.setDataMax(max);
        chart.setDataMin(min);
        chart.setYMax(scaleMax);
        chart.setYMin(scaleMin);
    }

    /**
     * Both labels send their help clicks to this view.
     */
    private void initHelpLabels() {
        implicitYieldLabel = (HelpTextView) findViewById(R.id.vafhc_implicit_yield_label);
        premiumLabel = (HelpTextView) findViewById(R.id.vafhc_premium_label);

        implicitYieldLabel.setHelpClickListener(this);
        premiumLabel.setHelpClickListener(this);
    }

    @Override
    public void onHelpTextClick(View view) {
        // Alerts need a BaseActivity context; from any other context the click is ignored.
        BaseActivity activity = null;
        if (view.getContext() instanceof BaseActivity)
            activity = (BaseActivity) view.getContext();
        if (activity == null)
            return;
        switch (view.getId()) {
            case R.id.vafhc_implicit_yield_label:
                // The yield help is a single HTML string resource.
                activity.showAlert(HtmlUtils.fromHtml(getResources().getString(R.string.help_implicit_rate)));
                break;
            case R.id.vafhc_premium_label:
                // The premium help joins the string-array entries with three HTML line breaks
                // before rendering them.
                activity.showAlert(HtmlUtils.fromHtml(TextUtils.join("<br><br><br>", getResources().getStringArray(R.array.help_premium_combine_a_b))));
                break;
        }
    }

    @Override
    public void onHelpIconClick(View view) {
    }

}
