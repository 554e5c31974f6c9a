package com.valnovan.android.fenjile.quotation.market.model;

/**
 * Fields have no defaults. Any string missing from a push stays null.
 */
public class TimeSharingPushModel {
    public String assetId;
    public int    precision;               // 小数位精度

    public String traceIdxPrice;           // 跟踪指数点位 （B基）
    public String open; //开盘价
    public String preClose; //昨收
    public String turnover;//成交额
    public String volume;//成交量
    public String rationalPrice;//合理价
    public String estimatePrice;//估值价
    public String  price;//实时价
    public String  avgPrice;//均价
    public long   ts;                      // 交易TS
    /**
     * A string, not a long like ts.
     */
    public String joinToFiveTs;       //加入五档标识
}
