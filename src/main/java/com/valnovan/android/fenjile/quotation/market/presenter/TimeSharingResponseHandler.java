/*
 * Builds the single-day intraday chart data in the presenter's oneDayChart from a JSON response
 * and passes it to the view. onSuccess maps the response to TimeSharingModel and copies every
 * per-minute series into index-aligned lists. It emits one histogram bar per minute, measured from
 * the previous minute's price, and folds the price series enabled by the presenter's show flags
 * into a max/min range plus a running maximum volume. Unlike the multi-day handler, it keeps every
 * timestamp in timeMills and reports no day separators. Parse failures and failures passed to
 * onError both reach the view's general onError.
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
import java.util.List;

import org.json.JSONObject;

class TimeSharingResponseHandler extends ResponseCallback {
    private final TimeSharingChartPresenter presenter;
    private final Context context;

    TimeSharingResponseHandler(TimeSharingChartPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // Cleared first, so a null mapping result or a null data list still shows an emptied
            // chart rather than stale values.
            presenter.oneDayChart.reset();
            float currentValue;
            float volume;
            float maxPrice = 0;
            float minPrice = 0;
            float maxVol = 0;
            long time = 0;

            TimeSharingModel timeModuleBean = JsonUtils.fromJson(response, TimeSharingModel.class);
            if (timeModuleBean != null) {
                // These header fields are copied before the data list is checked, so they are set
                // even when the list is missing; the five-day handler also reads yesterdayClose
                // from this model.
                presenter.oneDayChart.yesterdayClose = timeModuleBean.preClose;
                presenter.oneDayChart.precision = timeModuleBean.precision;
                presenter.oneDayChart.rationalPrcToolFlag = timeModuleBean.rationalPrcToolFlag;
                presenter.oneDayChart.rationalPrcToolCode = timeModuleBean.rationalPrcToolCode;
                presenter.oneDayChart.isRationalPrcAvailable = timeModuleBean.isRationalPrcAvailable;

                // yesterdayClose must be a numeric string; null or malformed text makes parseFloat
                // throw, and the catch reports a parse error.
                float preClosePrice = Float.parseFloat(presenter.oneDayChart.yesterdayClose);

                // 合理价行情展示开关
                boolean isRationalPrcOn =
                        (timeModuleBean.rationalPrcToolFlag == 1
                                || timeModuleBean.rationalPrcToolFlag == 2)
                                && "Y".equals(timeModuleBean.isRationalPrcAvailable);

                List<TimeSharingModel.Data> list = timeModuleBean.data;
                if (list != null) {
                    int size = list.size();
                    presenter.oneDayChart.nowPrice = new ArrayList<>(size);
                    presenter.oneDayChart.averagePrice = new ArrayList<>(size);
                    presenter.oneDayChart.volume = new ArrayList<>(size);
                    presenter.oneDayChart.turnover = new ArrayList<>(size);
                    presenter.oneDayChart.open = new ArrayList<>(size);
                    presenter.oneDayChart.histogramList = new ArrayList<>(size);

                    // 合理价行情
                    presenter.oneDayChart.rationalPrice = new ArrayList<>(size);
                    presenter.oneDayChart.bTraceIndexPrice = new ArrayList<>(size);
                    presenter.oneDayChart.estimatePrice = new ArrayList<>(size);

                    float maxPriceCompare;
                    float minPriceCompare;
                    boolean hasPrice = false;

                    for (int i = 0; i < size; i++) {
                        TimeSharingModel.Data data = list.get(i);

                        // Price and volume are parsed strictly, so one bad minute aborts the whole
                        // response; the optional series below use parseFloatOrDefault with
                        // fallbacks instead.
                        currentValue = Float.parseFloat(data.price);
                        volume = Float.parseFloat(data.volume);
                        time = data.ts;
                        // Both time lists receive every timestamp, keeping them aligned one-to-one
                        // with the price, volume and histogram lists.
                        presenter.oneDayChart.timeMills.add(time);
                        presenter.oneDayChart.originalTimeMills.add(time);
                        presenter.oneDayChart.nowPrice.add(data.price);
                        presenter.oneDayChart.averagePrice.add(data.avgPrice);

                        // 合理价行情、股壳指数、预估价格
                        presenter.oneDayChart.rationalPrice.add(data.rationalPrice);
                        presenter.oneDayChart.estimatePrice.add(data.estimatePrice);
                        presenter.oneDayChart.bTraceIndexPrice.add(data.traceIdxPrice);

                        presenter.oneDayChart.volume.add(data.volume);
                        presenter.oneDayChart.turnover.add(data.turnover);
                        presenter.oneDayChart.open.add(data.open);
                        // The first minute is measured against yesterday's close and each later
                        // one against the minute before: close 10.00 and prices 10.05, 10.02 give
                        // about 0.05 and -0.03.
                        presenter.oneDayChart.histogramList.add(new HistogramEntry(currentValue - preClosePrice, volume));

                        // The per-minute range starts empty so only series the presenter currently
                        // shows count; hasPrice records whether any series was shown at all.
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
                            // minimum, so an unparseable value cannot lower the minimum.
                            maxPriceCompare = Math.max(maxPriceCompare, NumberUtils.parseFloatOrDefault(data.avgPrice, 0.0F));
                            minPriceCompare = Math.min(minPriceCompare, NumberUtils.parseFloatOrDefault(data.avgPrice, Float.MAX_VALUE));
                            hasPrice = true;
                        }

                        if (presenter.showEstimatePrice) {
                            maxPriceCompare = Math.max(maxPriceCompare, NumberUtils.parseFloatOrDefault(data.estimatePrice, 0.0F));
                            minPriceCompare = Math.min(minPriceCompare, NumberUtils.parseFloatOrDefault(data.estimatePrice, Float.MAX_VALUE));
                            hasPrice = true;
                        }

                        if (presenter.showBTraceIndex) {
                            maxPriceCompare = Math.max(maxPriceCompare, NumberUtils.parseFloatOrDefault(data.traceIdxPrice, 0.0F));
                            minPriceCompare = Math.min(minPriceCompare, NumberUtils.parseFloatOrDefault(data.traceIdxPrice, Float.MAX_VALUE));
                            hasPrice = true;
                        }

                        // The first minute seeds the running range and volume, and later minutes
                        // merge into them; for example, volumes 300, 800, 500 end with maxVol 800.
                        if (i != 0) {
                            maxPriceCompare = Math.max(maxPriceCompare, maxPrice);
                            minPriceCompare = Math.min(minPriceCompare, minPrice);
                            volume = Math.max(volume, maxVol);
                        }

                        // 下一根柱子以本分钟价格为基准
                        preClosePrice = currentValue;
                        maxVol = volume;
                        maxPrice = maxPriceCompare;
                        minPrice = minPriceCompare;
                    }

                    // 没有进行以上展示 Check
                    if (maxPrice == -Float.MAX_VALUE) {
                        // This happens when no series is shown; both bounds are then replaced
                        // below anyway.
                        maxPrice = minPrice;
                    }

                    if (hasPrice) {
                        presenter.oneDayChart.maxPrice = maxPrice;
                        presenter.oneDayChart.minPrice = minPrice;
                    } else {
                        // With no series shown or an empty list, both bounds become yesterday's
                        // close, or 0 if it does not parse, giving a flat range.
                        presenter.oneDayChart.maxPrice = presenter.oneDayChart.minPrice = NumberUtils.parseFloatOrDefault(presenter.oneDayChart.yesterdayClose, 0);
                    }

                    // Holds the largest minute volume, or 0 when the list is empty.
                    presenter.oneDayChart.maxVolume = maxVol;
                }
            }
            // Called for the filled and the emptied chart alike.
            if (presenter.view != null) {
                ((TimeSharingView) presenter.view).showTimeSharingChart(this.presenter.oneDayChart);
            }
        } catch (Exception e) {
            // Parse exceptions go to the view's general onError with code -3 and a localized
            // parse-error message, the same callback that receives failures passed to onError.
            Logger.errorThrowable("QuotationChartPresenter", e);
            if (presenter.view != null) {
                ((TimeSharingView) presenter.view).onError(-3, "T", context.getString(R.string.error_parse_data));
            }
        }
    }

    @Override
    public void onError(int code, String message, String responseString) {
        // Failures passed to this callback are forwarded unchanged to the view.
        if (presenter.view != null) {
            ((TimeSharingView) this.presenter.view).onError(code, message, responseString);
        }
    }
}
