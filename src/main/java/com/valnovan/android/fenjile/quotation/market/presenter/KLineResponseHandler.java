/*
 * Turns a candlestick (K-line) JSON response into the shared KQuotationChartModel and hands it to
 * the presenter's view. onSuccess clears the model and reads each row of the "data" array by
 * position. From each row it builds a candle, a signed volume bar, three moving-average strings, a
 * turnover value and a timestamp, and it tracks the price and volume extremes the chart is scaled
 * to. Any exception during parsing is logged and reported to the view as a parse error with code
 * -3. Failures passed to onError go to the view's general error callback, and the view is only
 * touched when the presenter currently holds one.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.common.widget.chart.CandleChartView.CandleEntry;
import com.valnovan.android.fenjile.common.widget.chart.model.histogram.HistogramEntry;
import com.valnovan.android.fenjile.quotation.market.callback.TimeSharingView;
import com.valnovan.android.fenjile.quotation.market.model.KQuotationChartModel;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class KLineResponseHandler extends ResponseCallback  {
    private final KQuotationChartModel model;
    private final TimeSharingChartPresenter presenter;
    private final Context context;

    KLineResponseHandler(TimeSharingChartPresenter presenter, KQuotationChartModel quotationChartModel, Context context) {
        this.presenter = presenter;
        this.model = quotationChartModel;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // The model is cleared first, so a null response or a missing "data" array still ends
            // with the view receiving an emptied model rather than stale candles.
            model.reset();
            if (response != null) {
                // Precision defaults to 2 digits when the field is absent; it is used for each
                // candle and for formatting the moving-average strings.
                model.precision = response.optInt("precision", 2);

                JSONArray data = response.optJSONArray("data");
                if (data != null) {
                    JSONArray record;
                    float maxVol = 0;
                    float maxPrice = 0;
                    float minPrice = 0;

                    // These lists are recreated at the row count, while candleLineBeanList is only
                    // appended to below, not recreated here.
                    model.ma5List = new ArrayList<>(data.length());
                    model.ma10List = new ArrayList<>(data.length());
                    model.ma20List = new ArrayList<>(data.length());
                    model.volumeBeanList = new ArrayList<>(data.length());
                    model.timeMills = new ArrayList<>(data.length());
                    model.turnoverList = new ArrayList<>(data.length());
                    for (int i = 0; i < data.length(); i++) {

                        // Each row is a positional array: 0 time, 1 open, 2 high, 3 low, 4 close,
                        // 5 volume, 6 turnover, 7 to 9 the values stored as ma5, ma10 and ma20, 12
                        // previous close; missing slots fall back to 0. A row that is not an array
                        // throws and ends in the parse-error path.
                        record = data.getJSONArray(i);

                        model.turnoverList.add(record.optDouble(6, 0.0));

                        double m5 = record.optDouble(7, 0.0D);
                        double m10 = record.optDouble(8, 0.0D);
                        double m20 = record.optDouble(9, 0.0D);


                        CandleEntry candleBean = new CandleEntry();
                        candleBean.setIndex(i);
                        candleBean.setOpen((float) record.optDouble(1, 0.0D));
                        candleBean.setHigh((float) record.optDouble(2, 0.0D));
                        candleBean.setLow((float) record.optDouble(3, 0.0D));
                        candleBean.setClose((float) record.optDouble(4, 0.0D));
                        candleBean.setPreviousClose((float) record.optDouble(12, 0.0D));
                        candleBean.setTime(record.optLong(0));
                        candleBean.setPrecision(model.precision);
                        model.candleLineBeanList.add(candleBean);
                        model.ma5List.add(NumberUtils.formatFixedDigits(m5, model.precision));
                        model.ma10List.add(NumberUtils.formatFixedDigits(m10, model.precision));
                        model.ma20List.add(NumberUtils.formatFixedDigits(m20, model.precision));
                        // The bar's first argument is +1 when the candle closes at or above its
                        // open and -1 otherwise, so open 10.0 and close 9.8 give -1; the second
                        // argument is the row's volume.
                        model.volumeBeanList.add(new HistogramEntry(candleBean.getClose() >= candleBean.getOpen() ? 1.0D : -1.0D, (float) record.optDouble(5, 0.0D)));

                        model.timeMills.add(record.optLong(0));

                        // The first row seeds all three extremes, so the zero initial values never
                        // take part in the comparison.
                        if (i == 0) {
                            maxPrice = candleBean.getHigh();
                            minPrice = candleBean.getLow();
                            maxVol = (float) record.optDouble(5);
                        } else {
                            if (candleBean.getHigh() > maxPrice) {
                                maxPrice = candleBean.getHigh();
                            }
                            // A later low lowers the minimum only when it is positive, so
                            // zero-filled lows are skipped; lows 10.2, 0, 9.8 give 9.8. The first
                            // row's low is taken as is.
                            if (candleBean.getLow() < minPrice && candleBean.getLow() > 0) {
                                minPrice = candleBean.getLow();
                            }
                            // Written as a negated greater-than, so an equal volume also replaces
                            // the maximum; volumes 500, 800, 300 end at 800.
                            if (!(maxVol > record.optDouble(5))) {
                                maxVol = (float) record.optDouble(5);
                            }
                        }
                    }


                    model.maxPrice = maxPrice;
                    model.minPrice = minPrice;
                    model.maxVolume = maxVol;
                }
            }
            // Reached for both the filled and the emptied model.
            if (this.presenter.view != null) {
                ((TimeSharingView) this.presenter.view).showKChart(model);
            }

        } catch (Exception e) {
            // Any failure while parsing, such as a row that is not an array, lands here; the view
            // gets code -3 with a localized parse-error message.
            Logger.errorThrowable("QuotationChartPresenter", e);
            if (presenter.view != null) {
                ((TimeSharingView) presenter.view).onKChartError(-3, "T", context.getString(R.string.error_parse_data));
            }
        }
    }

    @Override
    public void onError(int code, String message, String responseString) {
        // Failures passed to this callback are forwarded unchanged to the view's general onError,
        // not to onKChartError.
        if (presenter.view != null) {
            ((TimeSharingView) this.presenter.view).onError(code, message, responseString);
        }
    }
}
