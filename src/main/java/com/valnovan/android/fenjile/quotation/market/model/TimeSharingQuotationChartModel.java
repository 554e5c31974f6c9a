/*
 * Intraday chart data: per-point lists of timestamps, prices, volumes and histogram bars, plus
 * yesterday's close, price and volume extremes, precision and rational-price tool settings. reset
 * returns every field to its initial value, so one instance can be reused for a new load.
 */
package com.valnovan.android.fenjile.quotation.market.model;

import com.valnovan.android.fenjile.common.widget.chart.model.histogram.HistogramEntry;

import java.util.ArrayList;
import java.util.List;

public class TimeSharingQuotationChartModel {
    
    public float maxPrice = 0;
    public float minPrice = 0;

    public float maxVolume = 0;

    public int precision = 2;

    public int rationalPrcToolFlag = 3; //0-都显示 1-只显示ETF 2-只显示货币基金 3-都不显示
    public int rationalPrcToolCode;//ETF或者货币基金详情跳转到理财工具详情的code
    public String isRationalPrcAvailable = "N"; //Y-有合理价的证券 N-没有合理价的证券
    public List<Long> timeMills = new ArrayList<>(); //时间戳，毫秒
    /**
     * A second timestamp list kept apart from timeMills; reset clears both.
     */
    public List<Long> originalTimeMills = new ArrayList<>(); //原始时间戳，毫秒
    public List<String> nowPrice = new ArrayList<>(); //当前实时价格
    public List<String> open = new ArrayList<>(); //开盘价
    public String yesterdayClose = "0"; //昨天的收盘价
    public List<String> averagePrice = new ArrayList<>();//均价
    public List<String> rationalPrice = new ArrayList<>();//合理价
    public List<String> estimatePrice = new ArrayList<>();//估值价
    public List<String> bTraceIndexPrice = new ArrayList<>();//B基跟踪指数价
    public List<String> volume = new ArrayList<>();//成交量
    public List<String> turnover = new ArrayList<>();//成交金额
    public List<HistogramEntry> histogramList = new ArrayList<>(); //柱形图数据


    /**
     * Lists are cleared in place rather than replaced, so anything holding them sees them empty.
     * yesterdayClose goes back to "0" and the tool flag back to 3, which the flag comment lists as
     * showing neither tool.
     */
    public void reset() {
        timeMills.clear();
        originalTimeMills.clear();
        nowPrice.clear();
        averagePrice.clear();
        volume.clear();
        turnover.clear();
        histogramList.clear();
        rationalPrice.clear();
        estimatePrice.clear();
        bTraceIndexPrice.clear();
        open.clear();

        yesterdayClose = "0";
        maxPrice = 0;
        minPrice = 0;
        maxVolume = 0;
        precision = 2;
        rationalPrcToolFlag = 3;
        // 0 matches the int default this field starts with.
        rationalPrcToolCode = 0;
        isRationalPrcAvailable = "N";

    }
}
