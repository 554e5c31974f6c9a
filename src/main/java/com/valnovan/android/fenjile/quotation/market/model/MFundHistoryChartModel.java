package com.valnovan.android.fenjile.quotation.market.model;

import java.util.List;

/**
 * 母基历史走势 模型
 */
public class MFundHistoryChartModel {

    /**
     * Balance differs from the A-fund and B-fund models: it has separate a, b and m values instead
     * of balaVal and addedBalaVal.
     */
    public List<Premium> premiums;//溢折价走势
    public List<Balance> balances;//跨市场摊分走势
    public List<PositionEstimate> positionEstimates;//份额估算走势
    public List<NetTrend> netTrends;//净值估算走势

    public static class Premium {
        public String premDate;//溢价日期
        public String aPremVal;//母基的溢价
        public String bPremVal;//子基溢价
        public String combinePremVal;//组合的溢价
    }

    public static class Balance {
        public String balaDate;//摊分日期
        /**
         * The comments on the balance fields came over from the other models. The names aBalaVal,
         * bBalaVal and mBalaVal are what the data binds to.
         */
        public String aBalaVal; //母基母基摊分
        public String bBalaVal; //子基母基摊分
        public String mBalaVal;//折算基金拆入金额
    }

    public static class PositionEstimate{
        public String posiDate;//份额估算日
        public String posiVal;//份额估算 值
    }

    public static class NetTrend{
        public String netDate;//净值估算日
        public String netVal;//净值估算 值
    }
}
