/*
 * Candlestick chart data: candles, 5, 10 and 20 period averages, turnover, volume bars and
 * millisecond timestamps, plus price and volume extremes and a decimal precision.
 */
package com.valnovan.android.fenjile.quotation.market.model;

import com.valnovan.android.fenjile.common.widget.chart.CandleChartView;
import com.valnovan.android.fenjile.common.widget.chart.model.histogram.HistogramEntry;

import java.util.ArrayList;
import java.util.List;

//K线图Model
public class KQuotationChartModel {

    public List<CandleChartView.CandleEntry> candleLineBeanList = new ArrayList<>(); //k线图数据列表
    public List<String> ma5List = new ArrayList<>(); //五日均值
    public List<String> ma10List = new ArrayList<>(); //十日均值
    public List<String> ma20List = new ArrayList<>(); //二十日均值
    public List<Double> turnoverList = new ArrayList<>(); //成交额度
    public List<HistogramEntry> volumeBeanList = new ArrayList<>(); //成交量列表

    public List<Long> timeMills = new ArrayList<>(); //时间戳，毫秒

    public float maxPrice = 0;
    public float minPrice = 0;

    public float maxVolume = 0;

    public int precision = 2;

    /**
     * Empties every list in place and restores each number to its initial value, so the same
     * instance can be filled again and anything holding these list references sees them empty.
     */
    public void reset() {
        candleLineBeanList.clear();
        ma5List.clear();
        ma10List.clear();
        ma20List.clear();
        volumeBeanList.clear();
        timeMills.clear();
        turnoverList.clear();
        maxPrice = 0;
        minPrice = 0;
        maxVolume = 0;
        precision = 2;
    }
}
