/*
 * Applies time-sharing chart pushes from the socket to the chart data held by
 * TimeSharingChartPresenter, then redraws the view. AppUtils.parseTagData splits each packet body
 * into a tag and a JSON payload, and a packet is used only when its tag equals the presenter's
 * hashCode string. Code 32 carries points that are merged into oneDayChart or fiveDayChart,
 * depending on the presenter's current period. A point either replaces the stored point with the
 * same timestamp or is appended. Code 8 clears oneDayChart but keeps its previous close. The
 * listener reads and writes the presenter's fields directly, so the chart lists are state shared
 * between the two classes.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.common.widget.chart.model.histogram.HistogramEntry;
import com.valnovan.android.fenjile.quotation.market.callback.TimeSharingView;
import com.valnovan.android.fenjile.quotation.market.model.TimeSharingPushModel;
import com.valnovan.android.fenjile.quotation.market.sort.TradingPeriod;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

class TimeSharingPushListener extends NoOpListener {

    /**
     * The presenter whose view, period, assetId, display flags and chart models this listener
     * reads and changes in place.
     */
    final TimeSharingChartPresenter controller;

    TimeSharingPushListener(TimeSharingChartPresenter controller) {
        this.controller = controller;
    }

    /**
     * Runs once per packet read. Everything sits in one try block, so any parse, cast or null
     * failure abandons the rest of that packet, including later models in the same list, without
     * telling the view.
     */
    @Override
    public void onSocketReadResponse(Context context, String tag, Packet packet) {
        super.onSocketReadResponse(context, tag, packet);
        // With no view attached there is nothing to redraw, so the packet is dropped before any
        // parsing.
        if (controller.view == null) {
            return;
        }
        try {
            // first is the routing tag and second is the JSON payload. A missing payload ends
            // handling, even for code 8, which never reads it.
            Pair tagData = AppUtils.parseTagData(packet.getBody().toString());
            if (tagData == null || tagData.second == null) {
                return;
            }
            // The tag must equal the presenter's hashCode written as a decimal string, so pushes
            // tagged for any other object on the shared socket are skipped.
            if (!TextUtils.equals((CharSequence) tagData.first, String.valueOf(controller.hashCode()))) {
                return;
            }
            // The protocol code in the header picks the branch. Codes other than 32 and 8 match
            // nothing and have no effect.
            short type = packet.getHeader().getProtocolCode();

            if (type == 32) {
                // Without a selected period the points cannot be routed to either chart, so they
                // are not even parsed.
                if (null == controller.period) {
                    return;
                }
                // A null or empty parse result ends handling before either chart is touched.
                List<TimeSharingPushModel> list = (List<TimeSharingPushModel>) JsonUtils.fromJson((String) tagData.second,
                        new TimeSharingPushListType(this).getType());
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                // Only ONE_DAY and FIVE_DAY have cases here. With any other period, both charts
                // stay unchanged.
                switch (controller.period) {
                    case ONE_DAY: {
                        for (TimeSharingPushModel model : list) {
                            // Points for other assets are skipped, and the comparison ignores
                            // case. A model with a null assetId throws and ends the whole packet.
                            if (model.assetId.equalsIgnoreCase(controller.assetId)) {
                                // index is the position of the stored point being replaced and
                                // lastIndex is the one before it. Both stay -1 when no stored
                                // point has this timestamp, which turns the push into an append.
                                int index = -1;
                                int lastIndex = -1;
                                long ts = model.ts;
                                // look for an existing point with the same timestamp, newest first
                                if (CollectionUtils.size(controller.oneDayChart.timeMills) > 0) {
                                    for (int j = controller.oneDayChart.timeMills.size() - 1; j >= 0; j--) {
                                        // get(j) is unboxed and compared with the primitive ts, so
                                        // this compares values, not Long references. The scan
                                        // stops at the newest match, so a push for the latest
                                        // point is found in one step.
                                        if (controller.oneDayChart.timeMills.get(j) == ts) {
                                            index = j;
                                            lastIndex = index - 1;
                                            break;
                                        }
                                    }
                                }
                                // Every field arrives and is stored as a string. Only price and
                                // volume are parsed here, because they feed the histogram bar and
                                // the bounds.
                                String price = model.price;
                                String rationalPrice = model.rationalPrice;
                                String estimatePrice = model.estimatePrice;
                                String traceIdxPrice = model.traceIdxPrice;
                                String averagePrice = model.avgPrice;
                                String yesterdayClose = model.preClose;
                                String volume = model.volume;
                                String open = model.open;
                                // Float.parseFloat throws on a null or non-numeric price or
                                // volume. This happens before any list is written, so a bad point
                                // leaves the chart as it was and the caught exception drops the
                                // rest of the packet.
                                float tempPrice = Float.parseFloat(price);
                                float tempVolume = Float.parseFloat(volume);

                                // The bar height is the change from a reference price: the stored
                                // price just before the replaced point, otherwise the last stored
                                // price, or the pushed previous close when the chart has no prices
                                // yet.
                                float yesterday;

                                if (lastIndex >= 0 && lastIndex < controller.oneDayChart.nowPrice.size()) {
                                    yesterday = Float.parseFloat(controller.oneDayChart.nowPrice.get(lastIndex));
                                } else if (controller.oneDayChart.nowPrice.size() > 0) {
                                    yesterday = Float.parseFloat(controller.oneDayChart.nowPrice.get(controller.oneDayChart.nowPrice.size() - 1));
                                } else {
                                    yesterday = Float.parseFloat(yesterdayClose);
                                }
                                // The previous close is overwritten on every matching push, which
                                // is the value the code 8 reset below reads back and keeps.
                                controller.oneDayChart.yesterdayClose = yesterdayClose;
                                // With stored prices 10.0 and 10.2, a new timestamp priced 10.5 is
                                // appended with a bar of 10.5 - 10.2 = 0.3, while replacing the
                                // second point at 10.5 gives 10.5 - 10.0 = 0.5. The volume is the
                                // bar's second value.
                                HistogramEntry entry = new HistogramEntry(tempPrice - yesterday, tempVolume);
                                // On a match, the same index is written in every core list so the
                                // parallel lists stay aligned position by position.
                                if (index >= 0 && index < controller.oneDayChart.timeMills.size()) {
                                    controller.oneDayChart.timeMills.set(index, ts);
                                    controller.oneDayChart.originalTimeMills.set(index, ts);
                                    controller.oneDayChart.nowPrice.set(index, price);
                                    controller.oneDayChart.averagePrice.set(index, averagePrice);
                                    controller.oneDayChart.volume.set(index, volume);
                                    controller.oneDayChart.turnover.set(index, model.turnover);
                                    controller.oneDayChart.open.set(index, open);
                                    controller.oneDayChart.histogramList.set(index, entry);
                                    // rationalPrice, bTraceIndexPrice and estimatePrice may be
                                    // shorter than the core lists, so each is written only when
                                    // index falls inside it. A list that is too short is left as
                                    // it is, with no padding.
                                    if (index < CollectionUtils.size(controller.oneDayChart.rationalPrice)) {
                                        controller.oneDayChart.rationalPrice.set(index, rationalPrice);
                                    }
                                    if (index < CollectionUtils.size(controller.oneDayChart.bTraceIndexPrice)) {
                                        controller.oneDayChart.bTraceIndexPrice.set(index, traceIdxPrice);
                                    }
                                    if (index < CollectionUtils.size(controller.oneDayChart.estimatePrice)) {
                                        controller.oneDayChart.estimatePrice.set(index, estimatePrice);
                                    }
                                } else {
                                    // A new timestamp is appended to all eleven lists, the three
                                    // optional ones included, so each grows by one point.
                                    controller.oneDayChart.timeMills.add(ts);
                                    controller.oneDayChart.originalTimeMills.add(ts);
                                    controller.oneDayChart.nowPrice.add(price);
                                    controller.oneDayChart.averagePrice.add(averagePrice);
                                    controller.oneDayChart.volume.add(volume);
                                    controller.oneDayChart.turnover.add(model.turnover);
                                    controller.oneDayChart.open.add(open);
                                    controller.oneDayChart.histogramList.add(entry);
                                    controller.oneDayChart.rationalPrice.add(rationalPrice);
                                    controller.oneDayChart.bTraceIndexPrice.add(traceIdxPrice);
                                    controller.oneDayChart.estimatePrice.add(estimatePrice);
                                }

                                if (controller.oneDayChart.rationalPrcToolFlag == 1 || controller.oneDayChart.rationalPrcToolFlag == 2) {
                                    if (!"Y".equals(controller.oneDayChart.isRationalPrcAvailable)) {
                                    }
                                }

                                // Bounds only ever widen here, and each series is folded in only
                                // while its display flag is on, so a hidden series never stretches
                                // the price axis.
                                if (controller.showNowPrice) {
                                    controller.oneDayChart.maxPrice = Math.max(controller.oneDayChart.maxPrice, tempPrice);
                                    controller.oneDayChart.minPrice = Math.min(controller.oneDayChart.minPrice, tempPrice);
                                }
                                if (controller.showAveragePrice) {
                                    // An unparsable value counts as 0 for the max, which leaves
                                    // any positive max unchanged, and as Float.MAX_VALUE for the
                                    // min, which leaves any finite min unchanged. For example, a
                                    // missing average with bounds 9.0 to 11.0 keeps 9.0 to 11.0.
                                    controller.oneDayChart.maxPrice = Math.max(controller.oneDayChart.maxPrice, NumberUtils.parseFloatOrDefault(averagePrice, 0f));
                                    controller.oneDayChart.minPrice = Math.min(controller.oneDayChart.minPrice, NumberUtils.parseFloatOrDefault(averagePrice, Float.MAX_VALUE));
                                }
                                if (controller.showBTraceIndex) {
                                    controller.oneDayChart.maxPrice = Math.max(controller.oneDayChart.maxPrice, NumberUtils.parseFloatOrDefault(traceIdxPrice, 0f));
                                    controller.oneDayChart.minPrice = Math.min(controller.oneDayChart.minPrice, NumberUtils.parseFloatOrDefault(traceIdxPrice, Float.MAX_VALUE));
                                }
                                if (controller.showEstimatePrice) {
                                    controller.oneDayChart.maxPrice = Math.max(controller.oneDayChart.maxPrice, NumberUtils.parseFloatOrDefault(estimatePrice, 0f));
                                    controller.oneDayChart.minPrice = Math.min(controller.oneDayChart.minPrice, NumberUtils.parseFloatOrDefault(estimatePrice, Float.MAX_VALUE));
                                }
                                // The volume bound is tracked whatever the display flags are, and
                                // it only grows. After it, the view is redrawn with the whole
                                // oneDayChart once per matching model, not once per packet.
                                controller.oneDayChart.maxVolume = Math.max(controller.oneDayChart.maxVolume, tempVolume);
                                ((TimeSharingView) controller.view).showTimeSharingChart(controller.oneDayChart);
                            }
                        }
                        break;
                    }
                    case FIVE_DAY: {
                        for (TimeSharingPushModel model : list) {
                            if (model.assetId.equalsIgnoreCase(controller.assetId)) {
                                // Only points flagged joinToFiveTs "Y", in any letter case, are
                                // merged into the five-day chart. Other points for the same asset
                                // are ignored here.
                                if ("Y".equalsIgnoreCase(model.joinToFiveTs)) {
                                    int index = -1;
                                    int lastIndex = -1;
                                    long ts = model.ts;
                                    // look for an existing point with the same timestamp, newest first
                                    if (CollectionUtils.size(controller.fiveDayChart.originalTimeMills) > 0) {
                                        for (int j = controller.fiveDayChart.originalTimeMills.size() - 1; j >= 0; j--) {
                                            // Matching uses originalTimeMills, the only timestamp
                                            // list this branch writes for fiveDayChart. The
                                            // unboxed value comparison is the same as in the
                                            // one-day branch.
                                            if (controller.fiveDayChart.originalTimeMills.get(j) == ts) {
                                                index = j;
                                                lastIndex = index - 1;
                                                break;
                                            }
                                        }
                                    }
                                    String price = model.price;
                                    String preClose = model.preClose;
                                    String volume = model.volume;
                                    String estimatePrice = model.estimatePrice;
                                    String rationalPrice = model.rationalPrice;
                                    String traceIdxPrice = model.traceIdxPrice;
                                    String averagePrice = model.avgPrice;
                                    float tempPrice = Float.parseFloat(price);
                                    float tempVolume = Float.parseFloat(volume);

                                    float yesterday = 0.f;

                                    // The reference price follows the one-day fallback order: the
                                    // previous point, then the last stored price, then the pushed
                                    // previous close.
                                    if (lastIndex >= 0 && lastIndex < controller.fiveDayChart.nowPrice.size()) {
                                        yesterday = Float.parseFloat(controller.fiveDayChart.nowPrice.get(lastIndex));
                                    } else if (controller.fiveDayChart.nowPrice.size() > 0) {
                                        yesterday = Float.parseFloat(controller.fiveDayChart.nowPrice.get(controller.fiveDayChart.nowPrice.size() - 1));
                                    } else {
                                        // Unlike the one-day branch, the pushed previous close is
                                        // used only for this bar and is never stored on
                                        // fiveDayChart.
                                        yesterday = Float.parseFloat(preClose);
                                    }

                                    HistogramEntry entry = new HistogramEntry(tempPrice - yesterday, tempVolume);
                                    // Replacement and append mirror the one-day branch minus
                                    // timeMills. The optional lists are again written on
                                    // replacement only when index falls inside them.
                                    if (index >= 0 && index < controller.fiveDayChart.originalTimeMills.size()) {
                                        controller.fiveDayChart.originalTimeMills.set(index, ts);
                                        controller.fiveDayChart.nowPrice.set(index, price);
                                        controller.fiveDayChart.averagePrice.set(index, model.avgPrice);
                                        controller.fiveDayChart.volume.set(index, volume);
                                        controller.fiveDayChart.turnover.set(index, model.turnover);
                                        controller.fiveDayChart.open.set(index, model.open);
                                        controller.fiveDayChart.histogramList.set(index, entry);
                                        if (index < CollectionUtils.size(controller.fiveDayChart.rationalPrice)) {
                                            controller.fiveDayChart.rationalPrice.set(index, rationalPrice);
                                        }
                                        if (index < CollectionUtils.size(controller.fiveDayChart.bTraceIndexPrice)) {
                                            controller.fiveDayChart.bTraceIndexPrice.set(index, traceIdxPrice);
                                        }
                                        if (index < CollectionUtils.size(controller.fiveDayChart.estimatePrice)) {
                                            controller.fiveDayChart.estimatePrice.set(index, estimatePrice);
                                        }
                                    } else {
                                        // A new timestamp is appended to all ten five-day lists
                                        // together, so they grow by one point in step.
                                        controller.fiveDayChart.originalTimeMills.add(ts);
                                        controller.fiveDayChart.nowPrice.add(price);
                                        controller.fiveDayChart.averagePrice.add(model.avgPrice);
                                        controller.fiveDayChart.volume.add(volume);
                                        controller.fiveDayChart.turnover.add(model.turnover);
                                        controller.fiveDayChart.open.add(model.open);
                                        controller.fiveDayChart.histogramList.add(entry);
                                        controller.fiveDayChart.rationalPrice.add(model.rationalPrice);
                                        controller.fiveDayChart.estimatePrice.add(estimatePrice);
                                        controller.fiveDayChart.bTraceIndexPrice.add(model.traceIdxPrice);
                                    }

                                    if (controller.fiveDayChart.rationalPrcToolFlag == 1 || controller.fiveDayChart.rationalPrcToolFlag == 2) {
                                        if (!"Y".equals(controller.fiveDayChart.isRationalPrcAvailable)) {
                                        }
                                    }

                                    // Bounds widen under the same display flags and the same parse
                                    // defaults as in the one-day branch.
                                    if (controller.showNowPrice) {
                                        controller.fiveDayChart.maxPrice = Math.max(controller.fiveDayChart.maxPrice, tempPrice);
                                        controller.fiveDayChart.minPrice = Math.min(controller.fiveDayChart.minPrice, tempPrice);
                                    }
                                    if (controller.showAveragePrice) {
                                        controller.fiveDayChart.maxPrice = Math.max(controller.fiveDayChart.maxPrice, NumberUtils.parseFloatOrDefault(averagePrice, 0f));
                                        controller.fiveDayChart.minPrice = Math.min(controller.fiveDayChart.minPrice, NumberUtils.parseFloatOrDefault(averagePrice, Float.MAX_VALUE));
                                    }
                                    if (controller.showBTraceIndex) {
                                        controller.fiveDayChart.maxPrice = Math.max(controller.fiveDayChart.maxPrice, NumberUtils.parseFloatOrDefault(traceIdxPrice, 0f));
                                        controller.fiveDayChart.minPrice = Math.min(controller.fiveDayChart.minPrice, NumberUtils.parseFloatOrDefault(traceIdxPrice, Float.MAX_VALUE));
                                    }
                                    if (controller.showEstimatePrice) {
                                        controller.fiveDayChart.maxPrice = Math.max(controller.fiveDayChart.maxPrice, NumberUtils.parseFloatOrDefault(estimatePrice, 0f));
                                        controller.fiveDayChart.minPrice = Math.min(controller.fiveDayChart.minPrice, NumberUtils.parseFloatOrDefault(estimatePrice, Float.MAX_VALUE));
                                    }
                                    // The redraw here goes through showTimeSharingMarks with a
                                    // null second argument, once per merged point, instead of
                                    // showTimeSharingChart.
                                    controller.fiveDayChart.maxVolume = Math.max(controller.fiveDayChart.maxVolume, tempVolume);
                                    ((TimeSharingView) controller.view).showTimeSharingMarks(controller.fiveDayChart, null);
                                }
                            }
                        }
                        break;
                    }
                }
            } else if (type == 8) {
                // Code 8 clears the one-day chart. It never parses the payload and ignores a null
                // period, but it still had to pass the tag check above.
                double preCloseD;
                // The previous close is read before reset() and written back after it, so it
                // survives whatever reset() clears.
                String preClose = controller.oneDayChart.yesterdayClose;
                try {
                    // A non-numeric close becomes 0, which seeds both bounds at 0. A null close
                    // makes parseDouble throw NullPointerException, which this catch does not
                    // handle, so the outer catch ends the packet before the reset.
                    preCloseD = Double.parseDouble(preClose);
                } catch (NumberFormatException e) {
                    preCloseD = 0;
                }
                controller.oneDayChart.reset();
                controller.oneDayChart.yesterdayClose = preClose;
                // The bounds are seeded at 110% and 90% of the previous close; e.g. 10.0 gives a
                // max of 11.0 and a min of 9.0, which later pushes widen.
                controller.oneDayChart.maxPrice = (float) (1.1 * preCloseD);
                controller.oneDayChart.minPrice = (float) (preCloseD * 0.9);
                // The cleared chart is shown only while the one-day period is selected. Otherwise
                // the data is cleared without a redraw.
                if (controller.period == TradingPeriod.ONE_DAY) {
                    if (controller.view != null) {
                        ((TimeSharingView) controller.view).showTimeSharingChart(controller.oneDayChart);
                    }
                }
            }
        } catch (Exception e) {
            // malformed push data is ignored
        }
    }
}
