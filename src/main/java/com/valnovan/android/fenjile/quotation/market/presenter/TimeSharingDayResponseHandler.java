/*
 * Builds the multi-day intraday chart data in the presenter's fiveDayChart from a JSON response
 * and passes it to the view, together with the indices where a new calendar day starts. onSuccess
 * maps the response to TimeSharingModel and copies every per-minute series into parallel lists. It
 * emits one histogram bar per minute, measured against the previous minute's price, and folds the
 * price series selected by the presenter's show flags into one max/min range. The starting
 * baseline is read from the presenter's oneDayChart, so the handler depends on that model holding
 * a parseable yesterdayClose. Parse failures and failures passed to onError both go to the view's
 * onTimeSharingError.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.common.widget.chart.model.histogram.HistogramEntry;
import com.valnovan.android.fenjile.quotation.market.callback.TimeSharingView;
import com.valnovan.android.fenjile.quotation.market.model.TimeSharingModel;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

class TimeSharingDayResponseHandler extends ResponseCallback {
    private final TimeSharingChartPresenter presenter;
    private final Context context;

    TimeSharingDayResponseHandler(TimeSharingChartPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // Cleared before parsing, so a null mapping result or a null data list still reaches
            // the view with an emptied chart and an empty separator list.
            presenter.fiveDayChart.reset();
            float currentValue;
            float volume;
            float maxPrice = 0;
            float minPrice = 0;
            float maxVol = 0;


            // Collects the index of the first point of each day after the first; if the first 241
            // points fall on one day, the next day's first point adds 241.
            List<Integer> sepList = new ArrayList<>();

            // Both Calendars use the default time zone and are used only to compare day-of-year
            // and year between consecutive timestamps.
            Calendar previousDay = Calendar.getInstance();
            Calendar currentDay = Calendar.getInstance();
            TimeSharingModel timeModuleBean = JsonUtils.fromJson(response, TimeSharingModel.class);
            if (timeModuleBean != null) {
                presenter.fiveDayChart.yesterdayClose = timeModuleBean.preClose;
                presenter.fiveDayChart.precision = timeModuleBean.precision;
                presenter.fiveDayChart.rationalPrcToolFlag = timeModuleBean.rationalPrcToolFlag;
                presenter.fiveDayChart.rationalPrcToolCode = timeModuleBean.rationalPrcToolCode;

                // The baseline for the first histogram bar comes from oneDayChart rather than from
                // the value just copied into fiveDayChart. A null or non-numeric string there
                // makes parseFloat throw, and the catch then reports a parse error.
                float preClosePrice = Float.parseFloat(presenter.oneDayChart.yesterdayClose);

                // 合理价行情
                boolean isRationalPrcOn =
                        (timeModuleBean.rationalPrcToolFlag == 1
                                || timeModuleBean.rationalPrcToolFlag == 2)
                                && "Y".equals(timeModuleBean.isRationalPrcAvailable);



                long time = 0;
                float maxPriceCompare;
                float minPriceCompare;

                boolean hasPrice = false;

                List<TimeSharingModel.Data> dayDatas = timeModuleBean.data;
                if (dayDatas != null) {
                    int size = dayDatas.size();
                    presenter.fiveDayChart.nowPrice = new ArrayList<>(size);
                    presenter.fiveDayChart.averagePrice = new ArrayList<>(size);
                    presenter.fiveDayChart.volume = new ArrayList<>(size);
                    presenter.fiveDayChart.turnover = new ArrayList<>(size);
                    presenter.fiveDayChart.open = new ArrayList<>(size);
                    presenter.fiveDayChart.histogramList = new ArrayList<>(size);

                    // 合理价行情数据、股壳指数、预估价格
                    presenter.fiveDayChart.rationalPrice = new ArrayList<>(size);
                    presenter.fiveDayChart.bTraceIndexPrice = new ArrayList<>(size);
                    presenter.fiveDayChart.estimatePrice = new ArrayList<>(size);

                    for (int minuteIndex = 0; minuteIndex < size; minuteIndex++) {
                        TimeSharingModel.Data bean = dayDatas.get(minuteIndex);

                        // Price and volume are parsed strictly, so one null or malformed point
                        // aborts the whole response; the optional series below use
                        // parseFloatOrDefault with fallbacks instead.
                        currentValue = Float.parseFloat(bean.price);
                        volume = Float.parseFloat(bean.volume);

                        time = bean.ts;
                        // Every per-minute list gets exactly one entry per point, keeping them
                        // index-aligned with originalTimeMills and histogramList.
                        presenter.fiveDayChart.nowPrice.add(bean.price);
                        presenter.fiveDayChart.averagePrice.add(bean.avgPrice);

                        // 合理价行情数据、股壳指数、预估价格
                        presenter.fiveDayChart.rationalPrice.add(bean.rationalPrice);
                        presenter.fiveDayChart.estimatePrice.add(bean.estimatePrice);
                        presenter.fiveDayChart.bTraceIndexPrice.add(bean.traceIdxPrice);

                        presenter.fiveDayChart.volume.add(bean.volume);
                        presenter.fiveDayChart.turnover.add(bean.turnover);
                        presenter.fiveDayChart.open.add(bean.open);
                        // The bar value is the change from the previous minute, and the first
                        // minute is measured against yesterday's close: close 10.00 and prices
                        // 10.05, 10.02 give about 0.05, then -0.03.
                        presenter.fiveDayChart.histogramList.add(new HistogramEntry(currentValue - preClosePrice, volume));

                        currentDay.setTimeInMillis(time);

                        // Unlike originalTimeMills, timeMills receives only the first timestamp of
                        // each day, so it holds one time per day to match the start indices in
                        // sepList.
                        if (minuteIndex == 0) {
                            previousDay.setTimeInMillis(time);
                            presenter.fiveDayChart.timeMills.add(time);
                        } else if (currentDay.get(Calendar.DAY_OF_YEAR) != previousDay.get(Calendar.DAY_OF_YEAR) ||
                                currentDay.get(Calendar.YEAR) != previousDay.get(Calendar.YEAR)) {
                            // A boundary is detected when either day-of-year or year differs, so
                            // the same day number in another year still counts as a new day;
                            // previousDay then moves to this point.
                            sepList.add(minuteIndex);
                            previousDay.setTimeInMillis(time);
                            presenter.fiveDayChart.timeMills.add(time);
                        }

                        presenter.fiveDayChart.originalTimeMills.add(time);

                        // Each minute starts from an empty range so only the series currently
                        // shown contribute; with none shown the range stays at -MAX_VALUE and
                        // MAX_VALUE.
                        maxPriceCompare = -Float.MAX_VALUE;
                        minPriceCompare = Float.MAX_VALUE;

                        // 支持现价、均价、预估价格、股壳指数(B股)
                        if (presenter.showNowPrice) {
                            maxPriceCompare = Math.max(maxPriceCompare, currentValue);
                            minPriceCompare = Math.min(minPriceCompare, currentValue);
                            hasPrice = true;
                        }

                        if (presenter.showAveragePrice) {
                            // The fallbacks passed are 0 for the maximum and MAX_VALUE for the
                            // minimum, so an unparseable value cannot lower the minimum, and the 0
                            // only matters if every other value is negative.
                            maxPriceCompare = Math.max(maxPriceCompare, NumberUtils.parseFloatOrDefault(bean.avgPrice, 0.0F));
                            minPriceCompare = Math.min(minPriceCompare, NumberUtils.parseFloatOrDefault(bean.avgPrice, Float.MAX_VALUE));
                            hasPrice = true;
                        }

                        if (presenter.showEstimatePrice) {
                            maxPriceCompare = Math.max(maxPriceCompare, NumberUtils.parseFloatOrDefault(bean.estimatePrice, 0.0F));
                            minPriceCompare = Math.min(minPriceCompare, NumberUtils.parseFloatOrDefault(bean.estimatePrice, Float.MAX_VALUE));
                            hasPrice = true;
                        }

                        if (presenter.showBTraceIndex) {
                            maxPriceCompare = Math.max(maxPriceCompare, NumberUtils.parseFloatOrDefault(bean.traceIdxPrice, 0.0F));
                            minPriceCompare = Math.min(minPriceCompare, NumberUtils.parseFloatOrDefault(bean.traceIdxPrice, Float.MAX_VALUE));
                            hasPrice = true;
                        }


                        // The first minute seeds the running range and volume directly, so the
                        // zero initial values never count; later minutes merge in, e.g. ranges
                        // 10.0–10.1 and 9.9–10.05 give 9.9–10.1.
                        if (minuteIndex != 0) {
                            maxPriceCompare = Math.max(maxPriceCompare, maxPrice);
                            minPriceCompare = Math.min(minPriceCompare, minPrice);
                            volume = Math.max(volume, maxVol);
                        }

                        maxVol = volume;
                        maxPrice = maxPriceCompare;
                        minPrice = minPriceCompare;

                        // 下一根柱子以本分钟价格为基准
                        preClosePrice = currentValue;
                    }

                    // 没有进行以上展示 Check
                    if (maxPrice == -Float.MAX_VALUE) {
                        // This happens when no series is shown, because the maximum then never
                        // rose above -MAX_VALUE; the hasPrice branch below replaces both bounds in
                        // that case anyway.
                        maxPrice = minPrice;
                    }

                    if (hasPrice) {
                        presenter.fiveDayChart.maxPrice = maxPrice;
                        presenter.fiveDayChart.minPrice = minPrice;
                    } else {
                        // With no series shown or no points at all, both bounds collapse to this
                        // chart's yesterday close, or to 0 if it does not parse, giving a flat
                        // range.
                        presenter.fiveDayChart.maxPrice = presenter.fiveDayChart.minPrice = NumberUtils.parseFloatOrDefault(presenter.fiveDayChart.yesterdayClose, 0);
                    }

                    // Holds the largest minute volume, or 0 when the list is empty.
                    presenter.fiveDayChart.maxVolume = maxVol;
                }
            }
            // Called even when nothing was parsed; sepList is then empty.
            if (presenter.view != null) {
                ((TimeSharingView) this.presenter.view).showTimeSharingMarks(presenter.fiveDayChart, sepList);
            }

        } catch (Exception e) {
            // Any exception, including a bad baseline or a malformed point, is logged and reported
            // through onTimeSharingError with code -3 and a localized parse-error message.
            Logger.errorThrowable("QuotationChartPresenter", e);
            if (presenter.view != null) {
                ((TimeSharingView) presenter.view).onTimeSharingError(-3, "T", context.getString(R.string.error_parse_data));
            }
        }
    }

    @Override
    public void onError(int code, String message, String responseString) {
        // Failures passed to this callback are forwarded unchanged to the same onTimeSharingError
        // used for parse errors.
        if (presenter.view != null) {
            ((TimeSharingView) this.presenter.view).onTimeSharingError(code, message, responseString);
        }
    }
}
