/*
 * Holds the history series for a B-class fund chart: premium or discount, cross-market balance and
 * price leverage, each a list of points with date and value strings. Premium and Balance have the
 * same fields as the A-class model's nested types but are separate classes.
 */
package com.valnovan.android.fenjile.quotation.market.model;

import java.util.List;

/**
 * 子基历史走势 模型
 */
public class BFundHistoryChartModel {

    public List<Premium> premiums;      //溢折价走势
    public List<Balance> balances;      //跨市场摊分走势
    public List<PriceLever> priceLevers;//价格杠杆走势

    public static class Premium {
        public String premDate;    //溢价日期
        public String aPremVal;    //母基的溢价
        public String bPremVal;    //子基溢价
        public String combinePremVal;//组合的溢价
    }

    public static class Balance {
        public String balaDate;       //摊分日期
        public String balaVal;        //母基母基摊分
        public String addedBalaVal;   //折算基金拆入金额
    }

    public static class PriceLever {
        public String priceLeverVal;//价格杠杆
        public String priceLeverDate;//价格杠杆日期
    }

}
