package com.valnovan.android.fenjile.quotation.market.model;

import java.util.List;

public class TimeSharingModel {

    public int precision; //小数点后精度
    public String preClose = "0";//昨收

    /**
     * The default of 3 hides the tool when the field is absent. Only "Y" in isRationalPrcAvailable
     * marks a rational price.
     */
    public int rationalPrcToolFlag = 3; //0-都显示 1-只显示ETF 2-只显示货币基金 3-都不显示
    public int rationalPrcToolCode;//ETF或者货币基金详情跳转到理财工具详情的code
    public String isRationalPrcAvailable = "N"; //Y-有合理价的证券 N-没有合理价的证券

    public List<Data> data;

    public static class Data {
        /**
         * Numbers default to "0" rather than null. rationalPrice, estimatePrice and traceIdxPrice
         * have no default and may be null.
         */
        public String price = "0"; //六档当前价/实时价
        public String avgPrice = "0"; //均价
        public String volume = "0";//成交量
        public String turnover = "0";//成交额
        public String open = "0";//开盘价
        public String rationalPrice;//合理价
        public String estimatePrice;//估值价
        public String traceIdxPrice;//追踪指数
        public long ts; //毫秒时间戳
    }
}
