/*
 * Loads and redraws the price chart of one asset over five periods: one-day and five-day time
 * sharing, plus day, week and month K lines. Each load method sends one request through
 * requestData, which cancels the one before it, and records the chosen period. The response
 * handlers receive this presenter and, for K lines, a target model. subscribe and unsubscribe
 * manage a socket push subscription for the asset, tagged with this object's hashCode and served
 * by pushCallback. The show flags pick which price series refreshChart scans to set the one-day or
 * five-day chart's price range before handing it to the view.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.quotation.market.callback.TimeSharingView;
import com.valnovan.android.fenjile.quotation.market.model.KQuotationChartModel;
import com.valnovan.android.fenjile.quotation.market.model.TimeSharingQuotationChartModel;
import com.valnovan.android.fenjile.quotation.market.sort.TradingPeriod;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class TimeSharingChartPresenter extends BasePresenter<TimeSharingView> {
    String assetId;

    /**
     * Protocol codes sent by both subscribe and unsubscribe, so the same list is subscribed and
     * dropped.
     */
    private List<Short> subscribeTypes = Collections.singletonList(
            (short) 32);
    /**
     * Time-sharing models; refreshChart reads whichever one matches period, and each starts as an
     * empty model.
     */
    TimeSharingQuotationChartModel oneDayChart = new TimeSharingQuotationChartModel();
    TimeSharingQuotationChartModel fiveDayChart = new TimeSharingQuotationChartModel();
    /**
     * Per-period K-line models; loadKLine passes the matching one to KLineResponseHandler as its
     * target.
     */
    private KQuotationChartModel dayKChart = new KQuotationChartModel();
    private KQuotationChartModel weekKChart = new KQuotationChartModel();
    private KQuotationChartModel monthKChart = new KQuotationChartModel();

    /**
     * Series toggles that decide which price lists refreshChart scans; all start false.
     */
    boolean showNowPrice;
    boolean showEstimatePrice;
    private boolean showRationalPrice;
    boolean showAveragePrice;
    boolean showBTraceIndex = false;
    /**
     * Set by each load method right after its request is sent, and null until the first load, in
     * which case refreshChart does nothing.
     */
    TradingPeriod period;
    private SocketPresenter dataService = new SocketPresenter();
    NoOpListener pushCallback = new TimeSharingPushListener(this);

    /**
     * The last request sent by requestData, kept so the next call can cancel it.
     */
    private Request request;

    public TimeSharingChartPresenter(String assetId) {
        this.assetId = assetId;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (dataService != null) {
            dataService.detachView();
        }
        // Removing pushCallback here keeps pushes from reaching a detached presenter.
        SocketManager.getInstance().removeListener(pushCallback);
    }

    public void loadTimeSharing(Context context) {
        JSONObject obj = new JSONObject();
        JsonUtils.put(obj,"assetId", assetId);
        obj = RequestWrapper.wrapRequest(obj);
        String url = UrlHelper.buildPort9001Url("/sf_mktinfo_api/get_timesharing");
        requestData(context, url, obj, new TimeSharingResponseHandler(this, context));
        // period is set after requestData, so it names the chart that the latest request is for.
        period = TradingPeriod.ONE_DAY;
    }

    public void loadFiveDay(Context context) {
        JSONObject obj = new JSONObject();
        JsonUtils.put(obj, "assetId", assetId);
        obj = RequestWrapper.wrapRequest(obj);
        String url = UrlHelper.buildPort9001Url("/sf_mktinfo_api/get_five_ts");
        requestData(context, url, obj, new TimeSharingDayResponseHandler(this, context));
        period = TradingPeriod.FIVE_DAY;
    }

    public void loadDayKLine(Context context) {
        // Each K-line load sends a one-letter type code ("D", "W" or "M") and the bar count from
        // its TradingPeriod.
        loadKLine(context, "D", TradingPeriod.K_DAY.getBarCount(), dayKChart);
        period = TradingPeriod.K_DAY;
    }

    public void loadWeekKLine(Context context) {
        loadKLine(context, "W", TradingPeriod.K_WEEK.getBarCount(), weekKChart);
        period = TradingPeriod.K_WEEK;
    }

    public void loadMonthKLine(Context context) {
        loadKLine(context, "M", TradingPeriod.K_MONTH.getBarCount(), monthKChart);
        period = TradingPeriod.K_MONTH;
    }

    private void loadKLine(Context context, String type,
                           int count, KQuotationChartModel data) {
        JSONObject obj = new JSONObject();
        JsonUtils.put(obj, "assetId", assetId);
        JsonUtils.put(obj, "type", type);
        JsonUtils.put(obj, "count", count);
        JsonUtils.put(obj, "ts", "");
        obj = RequestWrapper.wrapRequest(obj);
        String url = UrlHelper.buildPort9001Url("/sf_mktinfo_api/get_history_quot");
        requestData(context, url, obj, new KLineResponseHandler(this, data, context));
    }

    /**
     * Only one request is kept in flight; the earlier one is passed to cancel() before the new one is
     * sent, so a stale response cannot overwrite a newer period.
     */
    private void requestData(Context context, String url, JSONObject request,
                             ResponseCallback callback) {
        if (this.request != null) {
            this.request.cancel();
            this.request = null;
        }
        // HttpUtils.postJson returns the Request, which is stored for the next cancel.
        this.request = HttpUtils.postJson(context, url, request, callback, this);
    }

    public void subscribe(Context context) {
        if (dataService == null || context == null) {
            return;
        }
        // The tag String.valueOf(hashCode()) must match the one unsubscribe sends, and
        // PushUnregisterTask is handed over as the subscription's callback.
        dataService.subscribe(context, subscribeTypes, Collections.singletonList(assetId),
                String.valueOf(hashCode()), new PushUnregisterTask(this, context));
    }

    public void unsubscribe(Context context) {
        if (dataService == null || context == null) {
            return;
        }
        // The listener is removed first, then the subscription is dropped with the same types,
        // asset id and tag that subscribe used.
        SocketManager.getInstance().removeListener(pushCallback);
        dataService.unsubscribe(context, "P", subscribeTypes, Collections.singletonList(assetId), String.valueOf(hashCode()));
    }

    /**
     * Each setter stores its flag and calls refreshChart only when the value changes, so setting
     * the current value does not redraw.
     */
    public void setShowNowPrice(boolean show) {
        if (show == showNowPrice) {
            return;
        }
        showNowPrice = show;
        refreshChart();
    }

    public void setShowRationalPrice(boolean show) {
        if (show == showRationalPrice) {
            return;
        }
        showRationalPrice = show;
        refreshChart();
    }

    public void setShowEstimatePrice(boolean show) {
        if (show == showEstimatePrice) {
            return;
        }
        showEstimatePrice = show;
        refreshChart();
    }

    public void setShowAveragePrice(boolean show) {
        if (show == showAveragePrice) {
            return;
        }
        showAveragePrice = show;
        refreshChart();
    }

    // The B trace index line cannot be toggled; the value is ignored.
    public void setShowBTraceIndex(boolean show) {
    }

    public boolean getShowNowPrice() {
        return showNowPrice;
    }

    // The rational price line is never reported as shown.
    public boolean getShowRationalPrice() {
       return false;
    }

    public boolean getShowEstimatePrice() {
        return showEstimatePrice;
    }

    public boolean getShowAveragePrice() {
        return showAveragePrice;
    }

    public boolean getShowBTraceIndex() {
        return showBTraceIndex;
    }

    public TradingPeriod getPeriod() {
        return period;
    }

    /**
     * Only the one-day and five-day charts are recomputed; for K-line periods or a null period,
     * data stays null and the method returns.
     */
    public void refreshChart() {
        TimeSharingQuotationChartModel data = null;
        if (period == TradingPeriod.ONE_DAY) {
            data = oneDayChart;
        } else if (period == TradingPeriod.FIVE_DAY) {
            data = fiveDayChart;
        }
        if (data == null) {
            return;
        }
        // Running bounds over all indexes, starting at the opposite extremes so the first real
        // value replaces them.
        float maxPrice = -Float.MAX_VALUE;
        float minPrice = Float.MAX_VALUE;
        if (data.rationalPrcToolFlag != 1 && data.rationalPrcToolFlag != 2
                || "Y".equals(data.isRationalPrcAvailable)) {
        }
        // The series can differ in length, so the loop runs to the longest one and reads each
        // series only where index i exists.
        int nowSize = CollectionUtils.size(data.nowPrice);
        int averageSize = CollectionUtils.size(data.averagePrice);
        int estimateSize = CollectionUtils.size(data.estimatePrice);
        int rationalSize = CollectionUtils.size(data.rationalPrice);
        int indexSize = CollectionUtils.size(data.bTraceIndexPrice);
        int allPriceSize = Math.max(nowSize, averageSize);
        allPriceSize = Math.max(allPriceSize, estimateSize);
        allPriceSize = Math.max(allPriceSize, rationalSize);
        allPriceSize = Math.max(allPriceSize, indexSize);
        boolean showPirce = false;
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        // Each pass takes the max and min over the enabled series at index i, then folds them into
        // maxPrice and minPrice. parseFloatOrDefault gets 0 as the fallback for the max but
        // Float.MAX_VALUE for the min, so a fallback never lowers the minimum. Example with now
        // and average on, nowPrice [1.02, 1.05] and averagePrice [1.03]: i=0 gives 1.03/1.02, i=1
        // gives 1.05/1.05, and the fold yields max 1.05, min 1.02.
        for (int i = 0; i < allPriceSize; i++) {
            max = -Float.MAX_VALUE;
            min = Float.MAX_VALUE;
            if (showNowPrice && i < nowSize) {
                String price = data.nowPrice.get(i);
                max = Math.max(max, NumberUtils.parseFloatOrDefault(price, 0.0f));
                min = Math.min(min, NumberUtils.parseFloatOrDefault(price, Float.MAX_VALUE));
                showPirce = true;
            }
            if (showAveragePrice && i < averageSize) {
                String price = data.averagePrice.get(i);
                max = Math.max(max, NumberUtils.parseFloatOrDefault(price, 0.0f));
                min = Math.min(min, NumberUtils.parseFloatOrDefault(price, Float.MAX_VALUE));
                showPirce = true;
            }
            if (showEstimatePrice && i < estimateSize) {
                String price = data.estimatePrice.get(i);
                max = Math.max(max, NumberUtils.parseFloatOrDefault(price, 0.0f));
                min = Math.min(min, NumberUtils.parseFloatOrDefault(price, Float.MAX_VALUE));
                showPirce = true;
            }
            if (showBTraceIndex && i < indexSize) {
                String price = data.bTraceIndexPrice.get(i);
                max = Math.max(max, NumberUtils.parseFloatOrDefault(price, 0.0f));
                min = Math.min(min, NumberUtils.parseFloatOrDefault(price, Float.MAX_VALUE));
                showPirce = true;
            }
            // At i = 0 there is no earlier range to fold in. Later, an index where no enabled
            // series has a value leaves max and min at their extremes, so the fold keeps the
            // earlier bounds.
            if (i != 0) {
                max = Math.max(max, maxPrice);
                min = Math.min(min, minPrice);
            }
            maxPrice = max;
            minPrice = min;
        }
        if (maxPrice == -Float.MAX_VALUE) {
            maxPrice = minPrice;
        }
        // With no enabled series, or no data at all, both bounds collapse to yesterdayClose (with
        // 0 as the parse fallback), giving a flat range.
        if (showPirce) {
            data.maxPrice = maxPrice;
            data.minPrice = minPrice;
        } else {
            data.minPrice = data.maxPrice = NumberUtils.parseFloatOrDefault(data.yesterdayClose, 0.0f);
        }
        if (view != null) {
            // The five-day chart goes to showTimeSharingMarks with a null second argument; the
            // one-day chart goes to showTimeSharingChart.
            if (period == TradingPeriod.FIVE_DAY) {
                view.showTimeSharingMarks(data, null);
            } else {
                view.showTimeSharingChart(data);
            }
        }
    }
}
