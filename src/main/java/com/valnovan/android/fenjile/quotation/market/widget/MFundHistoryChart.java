/*
 * Drives four history charts (net value, premium, balance and position estimate) that sit together
 * in one cross-line group. setChartType stores a period, sets every series' point count and point
 * drawing from it, and clears the data shown. setData then accepts a model only for that period.
 * It pads all four lists to one length with empty entries that share dates, works out each chart's
 * value range and axis labels, and attaches a marker listener to each chart. Three check boxes
 * choose which premium lines are drawn and counted in the premium range. refresh re-runs setData
 * with the stored period and model, so their current state is applied.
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
import com.valnovan.android.fenjile.quotation.market.model.MFundHistoryChartModel;
import com.valnovan.android.fenjile.quotation.market.model.MFundHistoryChartModel.Balance;
import com.valnovan.android.fenjile.quotation.market.model.MFundHistoryChartModel.NetTrend;
import com.valnovan.android.fenjile.quotation.market.model.MFundHistoryChartModel.PositionEstimate;
import com.valnovan.android.fenjile.quotation.market.model.MFundHistoryChartModel.Premium;
import com.valnovan.android.fenjile.quotation.market.sort.ChartHelper;
import com.valnovan.android.fenjile.quotation.market.sort.HistoryPeriod;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class MFundHistoryChart extends CrossLineGroup implements HelpTextView.HelpListener {

	/**
	 * Found in the inflated layout by the init methods, each chart gets its own series there, and
	 * setData later feeds it data.
	 */
	private MarkerCrossLineChart netValueChart;
	private MarkerCrossLineChart premiumChart;
	private MarkerCrossLineChart balanceChart;
	private MarkerCrossLineChart positionChart;

	/**
	 * Shown when the matching model list is empty and hidden again once it has entries.
	 */
	private View netValueNoDataView;
	private View premiumNoDataView;
	private View balanceNoDataView;
	private View positionNoDataView;

	private HelpTextView premiumLabel;
	private HelpTextView positionLabel;

	/**
	 * Made GONE by hidePopup, either at start-up when the stored prompt flag is false or when a
	 * caller asks.
	 */
	View premiumPopup;
	/**
	 * Seeded from the stored filter bits before their listener is attached. setData reads them to
	 * pick which premium lines are drawn and which values widen the premium range.
	 */
	CheckBox combinePremiumCheck;
	CheckBox aPremiumCheck;
	CheckBox bPremiumCheck;

	/**
	 * Built once during construction and reused. setData and the hide methods only swap their data
	 * lists and point settings.
	 */
	private ChartSeries netValueSeries;
	private ChartSeries combinePremiumSeries;
	private ChartSeries aPremiumSeries;
	private ChartSeries bPremiumSeries;
	private ChartSeries balanceSeries;
	private ChartSeries positionSeries;
	/**
	 * A flat line of "0" values that joins the premium chart only when the axis spans both signs.
	 */
	private ChartSeries zeroLineSeries;

	/**
	 * Stays null until the first non-null setChartType call. While null, getPointNumber gives 0
	 * and setData accepts any period.
	 */
	private HistoryPeriod chartType;

	/**
	 * Kept even when null so refresh can replay it. Its lists are padded in place by setData.
	 */
	private MFundHistoryChartModel model;

	public MFundHistoryChart(Context context) {
		this(context, null);
	}

	public MFundHistoryChart(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * initViews must run here, after the parent is built: every setter below dereferences the
	 * charts and series it creates.
	 */
	public MFundHistoryChart(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initViews();
	}

	/**
	 * Ignores null and a repeat of the stored period. For a period whose getDays() is 30, points
	 * are drawn on each series; at 31 or more they are not. The zero line gets the new count but
	 * keeps the no-points setting from its init. Clearing the four charts afterwards stops old
	 * data being drawn against the new point count before setData arrives.
	 */
	public void setChartType(HistoryPeriod chartType) {
		if (chartType == this.chartType || chartType == null) {
			return;
		}
		this.chartType = chartType;

		final int pointNumber = chartType.getDays();
		final boolean isFewPoints = isFewPoints(pointNumber);

		netValueSeries.setPointNumber(pointNumber);
		netValueSeries.setDrawPoints(isFewPoints);
		combinePremiumSeries.setPointNumber(pointNumber);
		combinePremiumSeries.setDrawPoints(isFewPoints);
		aPremiumSeries.setPointNumber(pointNumber);
		aPremiumSeries.setDrawPoints(isFewPoints);
		bPremiumSeries.setPointNumber(pointNumber);
		bPremiumSeries.setDrawPoints(isFewPoints);
		zeroLineSeries.setPointNumber(pointNumber);
		balanceSeries.setPointNumber(pointNumber);
		balanceSeries.setDrawPoints(isFewPoints);
		positionSeries.setPointNumber(pointNumber);
		positionSeries.setDrawPoints(isFewPoints);

		hideBalanceInfo();
		hidePremiumInfo();
		hideNetValueInfo();
		hidePositionInfo();
	}

	/**
	 * Rejects a model for another period once one is stored, but never stores the period itself. A
	 * null model is kept for refresh, yet the charts are left as they were.
	 */
	public void setData(HistoryPeriod chartType, MFundHistoryChartModel model) {
		if (chartType != this.chartType && this.chartType != null) {
			return;
		}
		this.model = model;
		if (model == null) {
			return;
		}
		List<NetTrend> netTrend = model.netTrends;
		List<Premium> premium = model.premiums;
		List<Balance> balance = model.balances;
		List<PositionEstimate> posiEstimate = model.positionEstimates;

		int nSize = CollectionUtils.size(netTrend);
		int pSize = CollectionUtils.size(premium);
		int bSize = CollectionUtils.size(balance);
		int eSize = CollectionUtils.size(posiEstimate);
		// The longest of the four lists sets the shared length. A null list counts as size 0 only
		// if CollectionUtils.size treats it that way.
		int maxSize = Math.max(Math.max(Math.max(nSize, pSize), bSize), eSize);
		List<String> dates = new ArrayList<String>(maxSize);
		// get dates
		if (maxSize > 0) {
			// Dates come from the longest list, with ties going to net value, then premium, then
			// balance, then position. For example, with 3 net entries and 5 premium entries, the
			// five premium dates are used.
			if (maxSize == nSize) {
				for (NetTrend t : netTrend) {
					dates.add(t.netDate);
				}
			} else if (maxSize == pSize) {
				for (Premium p : premium) {
					dates.add(p.premDate);
				}
			} else if (maxSize == bSize) {
				for (Balance b : balance) {
					dates.add(b.balaDate);
				}
			} else {
				for (PositionEstimate e : posiEstimate) {
					dates.add(e.posiDate);
				}
			}
		}
		// fill chart data and dates
		for (int i = nSize; i < maxSize; ++i) {
			NetTrend t = new NetTrend();
			t.netVal = null;
			t.netDate = dates.get(i);
			netTrend.add(t);
		}
		for (int i = pSize; i < maxSize; ++i) {
			Premium p = new Premium();
			p.combinePremVal = null;
			p.bPremVal = null;
			p.aPremVal = null;
			p.premDate = dates.get(i);
			premium.add(p);
		}
		for (int i = bSize; i < maxSize; ++i) {
			Balance b = new Balance();
			b.bBalaVal = null;
			b.mBalaVal = null;
			b.aBalaVal = null;
			b.balaDate = dates.get(i);
			balance.add(b);
		}
		for (int i = eSize; i < maxSize; ++i) {
			PositionEstimate e = new PositionEstimate();
			e.posiVal = null;
			e.posiDate = dates.get(i);
			posiEstimate.add(e);
		}

		// The else branch below runs both when the list is empty and when a chart or series is
		// missing.
		if (netValueChart != null && netValueSeries != null && !CollectionUtils.isEmpty(netTrend)) {
			netValueNoDataView.setVisibility(View.GONE);
			// texts
			List<String> netValTexts = new ArrayList<String>(netTrend.size());
			List<String> dateTexts = new ArrayList<String>(netTrend.size());
			float dataMax = -Float.MAX_VALUE;
			float dataMin = Float.MAX_VALUE;
			for (NetTrend t : netTrend) {
				String netVal = t.netVal;
				netValTexts.add(netVal);
				dateTexts.add(t.netDate);
				// range
				float netValue = NumberUtils.parseFloatOrDefault(netVal, Float.MAX_VALUE);
				if (Float.compare(netValue, Float.MAX_VALUE) != 0) {
					dataMin = Math.min(netValue, dataMin);
					dataMax = Math.max(netValue, dataMax);
				}
			}

			// If no value parsed, max is still -MAX and min is still MAX, and both reset to 0,
			// giving a 0..0 range to expand.
			if (Float.compare(dataMax, Float.MAX_VALUE) == 0 || Float.compare(dataMax, -Float.MAX_VALUE) == 0) {
				dataMax = 0f;
			}
			if (Float.compare(dataMin, Float.MAX_VALUE) == 0 || Float.compare(dataMin, -Float.MAX_VALUE) == 0) {
				dataMin = 0f;
			}
			float chartMax = ChartHelper.expandUpper(dataMax, dataMin);
			// The net value axis is clamped so its lower bound never drops below zero.
			float chartMin = Math.max(ChartHelper.expandLower(dataMax, dataMin), 0);

			setChartRange(netValueChart, dataMax, dataMin, chartMax, chartMin);

			// The same text list, nulls included, goes to the chart, series and cross line, so a
			// touch index matches dateTexts.
			netValueChart.setCoordinateDataList(netValTexts);
			netValueSeries.setDataList(netValTexts);
			netValueChart.getCrossLine().setDataList(netValTexts);
			netValueChart.getCrossLine().setPointColor(netValueSeries.getLineColor());
			netValueChart.getCrossLine().setEnabled(netValueSeries.hasData());

			// Axis labels use four decimals, and ListLabelFormatter pairs them with the date texts
			// for the other axis.
			List<String> labels = ChartHelper.buildAxisLabels(chartMax, chartMin, "0.0000");
			netValueChart.setCoordinateScaleAdapter(new ListLabelFormatter(labels, dateTexts));

			// A marker view already on the chart is reused, so the background is set only when one
			// is first created.
			MarkerView popup = netValueChart.getMarkerView();
			if (popup == null) {
				popup = new AccentMarkerView(getContext());
				popup.setBackgroundResource(R.drawable.bg_history_chart_popup_left);
			}
			popup.setOnUpdateListener(new MFundNetValueMarker(MFundHistoryChart.this, netValTexts, dateTexts));
			netValueChart.setMarkerView(popup);

			// The cross line starts hidden after each data load and appears only when the chart
			// shows it.
			netValueChart.showCrossLine(false);
		} else {
			// Clears every data holder and the marker, so a later touch has nothing to show, and
			// then reveals the no-data view.
			netValueChart.setCoordinateDataList(null);
			netValueSeries.setDataList(null);
			netValueChart.getCrossLine().setDataList((List<String>) null);
			netValueChart.getCrossLine().setPointColor(netValueSeries.getLineColor());
			netValueChart.getCrossLine().setEnabled(netValueSeries.hasData());
			netValueChart.setCoordinateScaleAdapter(null);
			netValueChart.setMarkerView(null);
			netValueChart.showCrossLine(false);

			netValueNoDataView.setVisibility(View.VISIBLE);
		}

		if (premiumChart != null && combinePremiumSeries != null && aPremiumSeries != null
				&& bPremiumSeries != null && !CollectionUtils.isEmpty(premium)) {
			premiumNoDataView.setVisibility(View.GONE);

			List<String> combineVals = new ArrayList<String>(premium.size());
			List<String> aVals = new ArrayList<String>(premium.size());
			List<String> bVals = new ArrayList<String>(premium.size());
			List<String> zeroVals = new ArrayList<String>(premium.size());
			List<String> dateTexts = new ArrayList<String>(premium.size());
			float dataMax = -Float.MAX_VALUE;
			float dataMin = Float.MAX_VALUE;

			for (Premium p : premium) {
				String combineVal = p.combinePremVal;
				String aVal = p.aPremVal;
				String bVal = p.bPremVal;
				combineVals.add(combineVal);
				aVals.add(aVal);
				bVals.add(bVal);
				// One "0" per point, so the zero line spans the same x positions as the premium
				// lines.
				zeroVals.add("0");
				dateTexts.add(p.premDate);
				// range
				float vCombVal = NumberUtils.parseFloatOrDefault(combineVal, Float.MAX_VALUE);
				float vAVal = NumberUtils.parseFloatOrDefault(aVal, Float.MAX_VALUE);
				float vBVal = NumberUtils.parseFloatOrDefault(bVal, Float.MAX_VALUE);

				// Only checked lines feed the range. With combine at 2.5, A at -1.0 and B at 4.0,
				// and only combine and A checked, the range is -1.0..2.5 and B's 4.0 is ignored.
				if (combinePremiumCheck.isChecked() && Float.compare(vCombVal, Float.MAX_VALUE) != 0) {
					dataMin = Math.min(dataMin, vCombVal);
					dataMax = Math.max(dataMax, vCombVal);
				}

				if (aPremiumCheck.isChecked() && Float.compare(vAVal, Float.MAX_VALUE) != 0) {
					dataMin = Math.min(dataMin, vAVal);
					dataMax = Math.max(dataMax, vAVal);
				}

				if (bPremiumCheck.isChecked() && Float.compare(vBVal, Float.MAX_VALUE) != 0) {
					dataMin = Math.min(dataMin, vBVal);
					dataMax = Math.max(dataMax, vBVal);
				}
			}

			if (Float.compare(dataMax, Float.MAX_VALUE) == 0 || Float.compare(dataMax, -Float.MAX_VALUE) == 0) {
				dataMax = 0f;
			}
			if (Float.compare(dataMin, Float.MAX_VALUE) == 0 || Float.compare(dataMin, -Float.MAX_VALUE) == 0) {
				dataMin = 0f;
			}
			float chartMax = ChartHelper.expandUpper(dataMax, dataMin);
			float chartMin = ChartHelper.expandLower(dataMax, dataMin);
			// Set only when the expanded range crosses zero. It asks the label builder to place
			// zero on a label, and it adds the zero line below.
			boolean isAlignZero = (chartMax > 0 && chartMin < 0) ? (true) : (false);
			List<String> labels = ChartHelper.buildAxisLabelsWithZeroing(chartMax, chartMin, "0.00", isAlignZero);
			premiumChart.setCoordinateScaleAdapter(new ListLabelFormatter(labels, dateTexts));

			// update range for aligning
			if (CollectionUtils.size(labels) >= 5) {
				chartMax = NumberUtils.parseFloatOrDefault(labels.get(0), chartMax);
				chartMin = NumberUtils.parseFloatOrDefault(labels.get(4), chartMin);
			}

			setChartRange(premiumChart, dataMax, dataMin, chartMax, chartMin);

			premiumChart.setCoordinateDataList(combineVals);
			combinePremiumSeries.setDataList(combineVals);
			aPremiumSeries.setDataList(aVals);
			bPremiumSeries.setDataList(bVals);
			zeroLineSeries.setDataList(zeroVals);

			// The series set is rebuilt on every call, so unchecking a box drops its line on the
			// next setData.
			premiumChart.clearSeries();

			if (combinePremiumCheck.isChecked()) {
				premiumChart.addSeries(combinePremiumSeries);
			}
			if (aPremiumCheck.isChecked()) {
				premiumChart.addSeries(aPremiumSeries);
			}
			if (bPremiumCheck.isChecked()) {
				premiumChart.addSeries(bPremiumSeries);
			}
			if (isAlignZero) {
				premiumChart.addSeries(zeroLineSeries);
			}

			// The cross line and its point color follow the combined values even when the combined
			// line is unchecked.
			premiumChart.getCrossLine().setDataList(combineVals);
			premiumChart.getCrossLine().setPointColor(combinePremiumSeries.getLineColor());
			premiumChart.getCrossLine().setEnabled(combinePremiumSeries.hasData());

			MarkerView popup = premiumChart.getMarkerView();
			if (popup == null) {
				popup = new AccentMarkerView(getContext());
				popup.setBackgroundResource(R.drawable.bg_history_chart_popup_left);
			}
			popup.setOnUpdateListener(new MFundPremiumMarker(MFundHistoryChart.this, combineVals, aVals, bVals,
					dateTexts));
			premiumChart.setMarkerView(popup);

			premiumChart.showCrossLine(false);
		} else {
			// Mirrors the net value else branch. The zero line's data is cleared too, so an empty
			// premium chart draws nothing.
			premiumChart.setCoordinateDataList(null);
			combinePremiumSeries.setDataList(null);
			aPremiumSeries.setDataList(null);
			bPremiumSeries.setDataList(null);
			zeroLineSeries.setDataList(null);
			premiumChart.getCrossLine().setDataList((List<String>) null);
			premiumChart.getCrossLine().setPointColor(combinePremiumSeries.getLineColor());
			premiumChart.getCrossLine().setEnabled(combinePremiumSeries.hasData());
			premiumChart.setCoordinateScaleAdapter(null);
			premiumChart.setMarkerView(null);
			premiumChart.showCrossLine(false);

			premiumNoDataView.setVisibility(View.VISIBLE);
		}

		if (balanceChart != null && balanceSeries != null && !CollectionUtils.isEmpty(balance)) {
			balanceNoDataView.setVisibility(View.GONE);
			// texts
			List<String> mbalaVals = new ArrayList<String>(balance.size());
			List<String> abalaVals = new ArrayList<String>(balance.size());
			List<String> bbalaVals = new ArrayList<String>(balance.size());
			List<String> dateTexts = new ArrayList<String>(balance.size());
			// Balance is parsed as long, and Long.MAX_VALUE marks a missing value. If nothing
			// parses, dataMax and dataMin are both reset to 0 below.
			long dataMax = Long.MIN_VALUE;
			long dataMin = Long.MAX_VALUE;
			for (Balance b : balance) {
				String mBalaVal = b.mBalaVal;
				String aBalaVal = b.aBalaVal;
				String bBalaVal = b.bBalaVal;
				mbalaVals.add(mBalaVal);
				abalaVals.add(aBalaVal);
				bbalaVals.add(bBalaVal);
				dateTexts.add(b.balaDate);

				// Only the m values set the range and the drawn line. The a and b values reach
				// only the marker listener.
				long balaVal = NumberUtils.parseLongOrDefault(mBalaVal, Long.MAX_VALUE);
				if (balaVal != Long.MAX_VALUE) {
					dataMin = Math.min(dataMin, balaVal);
					dataMax = Math.max(dataMax, balaVal);
				}
			}

			if (dataMax == Long.MIN_VALUE || dataMin == Long.MAX_VALUE) {
				dataMax = 0L;
				dataMin = 0L;
			}
			// The long bounds are converted to float by setChartRange's parameters.
			long chartMax = ChartHelper.expandUpperLong(dataMax, dataMin);
			// The balance axis, like the net value axis, never goes below zero.
			long chartMin = Math.max(ChartHelper.expandLowerLong(dataMax, dataMin), 0);

			setChartRange(balanceChart, dataMax, dataMin, chartMax, chartMin);

			balanceChart.setCoordinateDataList(mbalaVals);
			balanceSeries.setDataList(mbalaVals);
			balanceChart.getCrossLine().setDataList(mbalaVals);
			balanceChart.getCrossLine().setPointColor(balanceSeries.getLineColor());
			balanceChart.getCrossLine().setEnabled(balanceSeries.hasData());

			List<String> labels = ChartHelper.buildAxisLabelsLong(chartMax, chartMin);
			balanceChart.setCoordinateScaleAdapter(new ListLabelFormatter(labels, dateTexts));

			MarkerView popup = balanceChart.getMarkerView();
			if (popup == null) {
				popup = new AccentMarkerView(getContext());
				popup.setBackgroundResource(R.drawable.bg_history_chart_popup_left);
			}
			popup.setOnUpdateListener(
					new MFundBalanceMarker(MFundHistoryChart.this, mbalaVals, abalaVals, bbalaVals, dateTexts));
			balanceChart.setMarkerView(popup);

			balanceChart.showCrossLine(false);
		} else {
			balanceChart.setCoordinateDataList(null);
			balanceSeries.setDataList(null);
			balanceChart.getCrossLine().setDataList((List<String>) null);
			balanceChart.getCrossLine().setPointColor(balanceSeries.getLineColor());
			balanceChart.getCrossLine().setEnabled(balanceSeries.hasData());
			balanceChart.setCoordinateScaleAdapter(null);
			balanceChart.setMarkerView(null);
			balanceChart.showCrossLine(false);

			balanceNoDataView.setVisibility(View.VISIBLE);
		}

		if (positionChart != null && positionSeries != null && !CollectionUtils.isEmpty(posiEstimate)) {
			positionNoDataView.setVisibility(View.GONE);
			// texts
			List<String> posiVals = new ArrayList<String>(posiEstimate.size());
			List<String> chartVals = new ArrayList<String>(posiEstimate.size());
			List<String> dateTexts = new ArrayList<String>(posiEstimate.size());
			float dataMax = -Float.MAX_VALUE;
			float dataMin = Float.MAX_VALUE;
			for (PositionEstimate e : posiEstimate) {
				String posiVal = e.posiVal;
				posiVals.add(posiVal);
				dateTexts.add(e.posiDate);

				// Unparseable values keep their raw text in both lists, and only parsed values
				// widen the range.
				float dPosiVal = NumberUtils.parseFloatOrDefault(posiVal, Float.MAX_VALUE);
				if (Float.compare(dPosiVal, Float.MAX_VALUE) != 0) {
					dataMin = Math.min(dPosiVal, dataMin);
					dataMax = Math.max(dPosiVal, dataMax);
					// Only the drawn copy is clamped to 0..150. For example, 162.3 is drawn as
					// "150.0" and -4 as "0", while the cross line and marker keep the raw text and
					// the range uses the raw numbers.
					if (dPosiVal < 0f) {
						chartVals.add("0");
					} else if (dPosiVal > 150f) {
						chartVals.add(String.valueOf(150f));
					} else {
						chartVals.add(posiVal);
					}
				} else {
					chartVals.add(posiVal);
				}
			}

			if (Float.compare(dataMax, Float.MAX_VALUE) == 0 || Float.compare(dataMax, -Float.MAX_VALUE) == 0) {
				dataMax = 0f;
			}
			if (Float.compare(dataMin, Float.MAX_VALUE) == 0 || Float.compare(dataMin, -Float.MAX_VALUE) == 0) {
				dataMin = 0f;
			}
			float chartMax = ChartHelper.expandUpper(dataMax, dataMin);
			float chartMin = ChartHelper.expandLower(dataMax, dataMin);
			// max position is 150
			chartMax = Math.min(150f, Math.max(0, chartMax));
			chartMin = Math.max(0, Math.min(chartMin, 150f));
			// A collapsed range is widened by 10. If every end clamps to 150, the max becomes 160,
			// exceeds 150, and both shift down to give 140..150. If every end clamps to 0, the
			// range becomes 0..10.
			if (chartMax == chartMin) {
				chartMax += 10f;
				if (chartMax > 150f) {
					chartMax -= 10f;
					chartMin -= 10f;
				}
			}

			setChartRange(positionChart, dataMax, dataMin, chartMax, chartMin);

			positionChart.setCoordinateDataList(posiVals);
			// The series draws the clamped copy, while the chart's coordinate list holds the raw
			// text.
			positionSeries.setDataList(chartVals);
			positionChart.getCrossLine().setDataList(posiVals);
			positionChart.getCrossLine().setPointColor(positionSeries.getLineColor());
			positionChart.getCrossLine().setEnabled(positionSeries.hasData());

			List<String> labels = ChartHelper.buildAxisLabels(chartMax, chartMin, "0.00");
			positionChart.setCoordinateScaleAdapter(new ListLabelFormatter(labels, dateTexts));

			MarkerView popup = positionChart.getMarkerView();
			if (popup == null) {
				popup = new AccentMarkerView(getContext());
				popup.setBackgroundResource(R.drawable.bg_history_chart_popup_left);
			}
			popup.setOnUpdateListener(new MFundPositionMarker(MFundHistoryChart.this, posiVals, dateTexts));
			positionChart.setMarkerView(popup);

			positionChart.showCrossLine(false);
		} else {
			positionChart.setCoordinateDataList(null);
			positionSeries.setDataList(null);
			positionChart.getCrossLine().setDataList((List<String>) null);
			positionChart.getCrossLine().setPointColor(positionSeries.getLineColor());
			positionChart.getCrossLine().setEnabled(positionSeries.hasData());
			positionChart.setCoordinateScaleAdapter(null);
			positionChart.setMarkerView(null);
			positionChart.showCrossLine(false);

			positionNoDataView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Safe to call before inflation completes, since a null popup is skipped.
	 */
	public void hidePopup() {
		if (premiumPopup != null) {
			premiumPopup.setVisibility(View.GONE);
		}
	}

	/**
	 * Re-applies the current check box state and stored model. The period check in setData always
	 * passes because the stored period is passed back.
	 */
	final void refresh() {
		setData(chartType, model);
	}

	/**
	 * Fixed pixel paddings are used in edit mode, and dp-converted ones otherwise. The bottom
	 * padding reuses the horizontal value.
	 */
	private void initViews() {
		int paddingH = 32;
		int paddingV = 20;
		if (!isInEditMode()) {
			paddingH = ResourceUtils.dpToPx(16);
			paddingV = ResourceUtils.dpToPx(10);
		}
		setPadding(paddingH, paddingV, paddingH, paddingH);
		LayoutInflater.from(getContext()).inflate(R.layout.view_m_fund_history_chart, this);

		premiumPopup = findViewById(R.id.vmfhc_premium_popup);
		combinePremiumCheck = (CheckBox) findViewById(R.id.vmfhc_check_combine_premium);
		aPremiumCheck = (CheckBox) findViewById(R.id.vmfhc_check_a_premium);
		bPremiumCheck = (CheckBox) findViewById(R.id.vmfhc_check_b_premium);

		// The stored filter's bits named one, two and four seed the combined, A and B boxes in
		// that order.
		int flag = ChartHelper.loadMonthFilter(getContext());
		combinePremiumCheck.setChecked(ChartHelper.isBitOneSet(flag));
		aPremiumCheck.setChecked(ChartHelper.isBitTwoSet(flag));
		bPremiumCheck.setChecked(ChartHelper.isBitFourSet(flag));

		// Reads the "history_chart_prompt" flag from the "sp_data" preferences, defaulting to
		// true. Only an explicit false hides the popup.
		if (!SpUtils.getBoolean(getContext(), "sp_data", "history_chart_prompt", true)) {
			hidePopup();
		}

		// The boxes are checked before this listener is attached, so seeding them fires no change
		// callback. All three share one listener instance.
		MFundHistoryChartCheckListener listener = new MFundHistoryChartCheckListener(this);
		combinePremiumCheck.setOnCheckedChangeListener(listener);
		aPremiumCheck.setOnCheckedChangeListener(listener);
		bPremiumCheck.setOnCheckedChangeListener(listener);

		// chartType is still null here, so every series gets 0 points, and isFewPoints(0) turns
		// point drawing on until setChartType runs.
		initNetValueChart();
		initPremiumChart();
		initBalanceChart();
		initPositionChart();

		initLabels();
	}

	/**
	 * The net value series is filled and cyan, and the cross line takes its color and is enabled
	 * only if the series already has data.
	 */
	private void initNetValueChart() {
		netValueChart = (MarkerCrossLineChart) findViewById(R.id.vmfhc_net_value_chart);
		netValueNoDataView = findViewById(R.id.vmfhc_net_value_chart_no_data);
		styleChart(netValueChart);

		netValueSeries = new ChartSeries();
		setupSeries(netValueSeries, true, Color.rgb(0, 173, 205));
		netValueSeries.setPointNumber(getPointNumber());
		netValueChart.addSeries(netValueSeries);

		netValueChart.getCrossLine().setPointColor(netValueSeries.getLineColor());
		netValueChart.getCrossLine().setEnabled(netValueSeries.hasData());
	}

	/**
	 * All four premium series are added here, but setData clears the chart and re-adds only the
	 * checked ones and, when needed, the zero line.
	 */
	private void initPremiumChart() {
		premiumChart = (MarkerCrossLineChart) findViewById(R.id.vmfhc_premium_chart);
		premiumNoDataView = findViewById(R.id.vmfhc_premium_chart_no_data);
		styleChart(premiumChart);

		combinePremiumSeries = new ChartSeries();
		// The combined line is gray, unfilled and 1.5dp wide. The A and B lines use setupSeries'
		// default width.
		configureSeries(combinePremiumSeries, false, Color.rgb(0x99, 0x99, 0x99), ResourceUtils.dpToPx(1.5f));
		combinePremiumSeries.setPointNumber(getPointNumber());
		premiumChart.addSeries(combinePremiumSeries);

		aPremiumSeries = new ChartSeries();
		setupSeries(aPremiumSeries, false, Color.rgb(0, 173, 205));
		aPremiumSeries.setPointNumber(getPointNumber());
		premiumChart.addSeries(aPremiumSeries);

		bPremiumSeries = new ChartSeries();
		setupSeries(bPremiumSeries, false, Color.rgb(255, 150, 0));
		bPremiumSeries.setPointNumber(getPointNumber());
		premiumChart.addSeries(bPremiumSeries);

		zeroLineSeries = new ChartSeries();
		zeroLineSeries.setPointNumber(getPointNumber());
		// The zero line is light gray, unfilled and never draws points. setChartType later changes
		// only its point count.
		zeroLineSeries.setLineColor(Color.parseColor("#cccccc"));
		zeroLineSeries.setPointColor(Color.parseColor("#cccccc"));
		zeroLineSeries.setFillEnabled(false);
		zeroLineSeries.setVisible(true);
		zeroLineSeries.setShadowEnabled(false);
		zeroLineSeries.setShadowColor(0);
		zeroLineSeries.setDrawPoints(false);
		zeroLineSeries.setPointFillColor(-1);
		if (!isInEditMode()) {
			zeroLineSeries.setLineWidth((float) ResourceUtils.dpToPx(1f));
			zeroLineSeries.setPointStrokeWidth((float) ResourceUtils.dpToPx(1f));
			zeroLineSeries.setPointRadius((float) ResourceUtils.dpToPx(1f));
		}
		premiumChart.addSeries(zeroLineSeries);

		premiumChart.getCrossLine().setPointColor(combinePremiumSeries.getLineColor());
		premiumChart.getCrossLine().setEnabled(combinePremiumSeries.hasData());
	}

	private void initBalanceChart() {
		// Wired like the net value chart with a filled cyan series. setData reads its axis range
		// from longs.
		balanceChart = (MarkerCrossLineChart) findViewById(R.id.vmfhc_balance_chart);
		balanceNoDataView = findViewById(R.id.vmfhc_balance_chart_no_data);
		styleChart(balanceChart);

		balanceSeries = new ChartSeries();
		setupSeries(balanceSeries, true, Color.rgb(0, 173, 205));
		balanceSeries.setPointNumber(getPointNumber());
		balanceChart.addSeries(balanceSeries);

		balanceChart.getCrossLine().setPointColor(balanceSeries.getLineColor());
		balanceChart.getCrossLine().setEnabled(balanceSeries.hasData());
	}

	private void initPositionChart() {
		// Wired like the other single-series charts. setData feeds it the 0..150 clamped copy, not
		// the raw values.
		positionChart = (MarkerCrossLineChart) findViewById(R.id.vmfhc_position_chart);
		positionNoDataView = findViewById(R.id.vmfhc_position_chart_no_data);

		styleChart(positionChart);

		positionSeries = new ChartSeries();
		setupSeries(positionSeries, true, Color.rgb(0, 173, 205));
		positionSeries.setPointNumber(getPointNumber());
		positionChart.addSeries(positionSeries);

		positionChart.getCrossLine().setPointColor(positionSeries.getLineColor());
		positionChart.getCrossLine().setEnabled(positionSeries.hasData());
	}

	/**
	 * Shared styling for all four charts: five dashed grid lines each way, a vertical-only cross
	 * line with no label, and a fixed margin. Edit mode uses plain pixels instead of dp.
	 */
	private void styleChart(MarkerCrossLineChart chart) {
		chart.getCoordinates().setDrawBorder(true);
		chart.setCoordinateLatitudeNum(5);
		chart.setCoordinateLongitudeNum(5);
		chart.setCoordinateDrawLongtitudeNum(false);
		chart.setCoordinateLineColor(Color.rgb(234, 234, 234));
		chart.setCoordinateLineEffect(new DashPathEffect(new float[] { 2, 2, 2, 2 }, 1));
		chart.setCoordinateAlignLeftTextRightWithLeftMargin(true);

		if (isInEditMode()) {
			chart.setCoordinateTextSpace(12);
		} else {
			chart.setCoordinateTextSpace(ResourceUtils.dpToPx(6));
		}

		chart.getCrossLine().setLineColor(Color.rgb(0, 173, 205));
		chart.getCrossLine().setTextColor(Color.rgb(0, 173, 205));
		chart.getCrossLine().setDrawVertical(true);
		chart.getCrossLine().setDrawHorizontal(false);
		chart.getCrossLine().setDrawLabel(false);
		if (!isInEditMode()) {
			int pixel = ResourceUtils.dpToPx(1);
			chart.getCrossLine().setLineEffect(new DashPathEffect(new float[] { pixel, pixel, pixel, pixel }, 1));
			chart.getCrossLine().setLineWidth(pixel);
		}

		if (isInEditMode()) {
			chart.setMargin(100);
		} else {
			chart.setMargin(ResourceUtils.dpToPx(50));
		}
	}

	/**
	 * Passes -1 for width, which configureSeries reads as "use 1dp".
	 */
	private void setupSeries(ChartSeries ser, boolean fill, int color) {
		configureSeries(ser, fill, color, -1);
	}

	/**
	 * width is in pixels, and any value of 0 or less falls back to 1dp. Filled series all get the
	 * same cyan-to-pale gradient, whatever line color is passed.
	 */
	private void configureSeries(ChartSeries ser, boolean fill, int color, int width) {
		ser.setLineColor(color);
		ser.setPointColor(color);
		ser.setFillEnabled(fill);
		if (fill) {
			ser.setFillColors(Color.rgb(0, 173, 205), Color.rgb(223, 250, 255), 51);
		}
		ser.setVisible(true);
		ser.setShadowEnabled(false);
		ser.setShadowColor(0);
		// Uses the current stored period, so during construction this is isFewPoints(0), which is
		// true.
		ser.setDrawPoints(isFewPoints(getPointNumber()));
		// -1 is white
		ser.setPointFillColor(-1);
		if (!isInEditMode()) {
			ser.setLineWidth(width > 0 ? (float) width : ResourceUtils.dpToPx(1));
			ser.setPointStrokeWidth((float) ResourceUtils.dpToPx(1));
			ser.setPointRadius((float) ResourceUtils.dpToPx(1));
		}
	}

	/**
	 * Thirty or fewer points count as few, so markers are drawn at each point.
	 */
	private boolean isFewPoints(int pointNumber) {
		return pointNumber <= 30;
	}

	private int getPointNumber() {
		return chartType != null ? chartType.getDays() : 0;
	}

	/**
	 * The data bounds and the drawn axis bounds are set separately, and the axis bounds are
	 * usually the wider pair.
	 */
	private void setChartRange(MarkerCrossLineChart chart, float dataMax, float dataMin, float chartMax, float chartMin) {
		chart.setDataMax(dataMax);
		chart.setDataMin(dataMin);
		chart.setYMax(chartMax);
		chart.setYMin(chartMin);
	}

	/**
	 * Clears the series data and disables the cross line. The chart's coordinate list and marker
	 * are left as they were until setData replaces them.
	 */
	private void hideNetValueInfo() {
		netValueSeries.setDataList(null);
		netValueChart.getCrossLine().setEnabled(false);
		netValueChart.showCrossLine(false);
	}

	/**
	 * The zero line's data is not cleared here, and the premium chart's series set is left
	 * unchanged.
	 */
	private void hidePremiumInfo() {
		aPremiumSeries.setDataList(null);
		bPremiumSeries.setDataList(null);
		combinePremiumSeries.setDataList(null);
		premiumChart.getCrossLine().setEnabled(false);
		premiumChart.showCrossLine(false);
	}

	private void hideBalanceInfo() {
		balanceSeries.setDataList(null);
		balanceChart.getCrossLine().setEnabled(false);
		balanceChart.showCrossLine(false);
	}

	private void hidePositionInfo() {
		positionSeries.setDataList(null);
		positionChart.getCrossLine().setEnabled(false);
		positionChart.showCrossLine(false);
	}

	/**
	 * Only these two labels register this view as their help listener.
	 */
	private void initLabels() {
		premiumLabel = (HelpTextView) findViewById(R.id.vmfhc_premium_label);
		positionLabel = (HelpTextView) findViewById(R.id.vmfhc_position_label);

		premiumLabel.setHelpClickListener(this);
		positionLabel.setHelpClickListener(this);
	}

	/**
	 * Icon taps do nothing; only the text tap opens help.
	 */
	@Override
	public void onHelpIconClick(View v) {
		// do nothing
	}

	/**
	 * Help opens only when the tapped view's context is a BaseActivity. The premium help joins the
	 * string array entries with triple HTML breaks before rendering. Other ids are ignored.
	 */
	@Override
	public void onHelpTextClick(View v) {
		BaseActivity activity = null;
		if (v.getContext() instanceof BaseActivity) {
			activity = (BaseActivity) v.getContext();
		}
		if (activity != null) {
			switch (v.getId()) {
			case R.id.vmfhc_premium_label:
				String content = TextUtils.join("<br><br><br>",
						getResources().getStringArray(R.array.help_premium_combine_a_b));
				activity.showAlert(HtmlUtils.fromHtml(content));
				break;

			case R.id.vmfhc_position_label:
				activity.showAlert(HtmlUtils.fromHtml(getResources().getString(R.string.help_position_estimate)));
				break;

			default:
				break;
			}
		}
	}

}
