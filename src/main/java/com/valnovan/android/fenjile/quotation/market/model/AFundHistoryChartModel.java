/*
 * Holds the history series for an A-class fund chart: premium or discount, cross-market balance
 * and implied yield. Each series is a list of dated points whose dates and values are kept as
 * strings, and each list stays null until assigned.
 */
package com.valnovan.android.fenjile.quotation.market.model;

import java.util.List;

/**
 * A基历史走势 模型
 */
public class AFundHistoryChartModel {


    public List<Premium> premiums;//溢折价走势
    public List<Balance> balances;//跨市场摊分走势
    public List<ImplicitYield> implicitYields;//隐含收益走势

    public static class Premium {
        public String premDate;//溢价日期
        public String aPremVal;//母基的溢价
        public String bPremVal;//子基溢价
        public String combinePremVal;//组合的溢价
    }

    public static class Balance {
        public String balaDate;//摊分日期
        public String balaVal; //母基母基摊分
        public String addedBalaVal;//折算基金拆入金额
    }


    public static class ImplicitYield{
        public String implicitYieldVal;//隐含收益
        public String implicitYieldDate;//隐含收益日期
    }
}
