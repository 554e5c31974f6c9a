package com.valnovan.android.fenjile.common.model;

/**
 * Quote snapshot where numbers arrive as strings, so parse them before doing arithmetic. No field
 * has a default, so expect nulls.
 */
public class StockModel {
    public String assetId;
    public String name;
    public String price;
    public String changePct;
    public String change;
    public int stype; //合约类型
    public String totalVal; //折算市值
    public String volume; //成交量
    public String turnover; //成交额
    public String turnrate; //换手率
    public String volrate; //量比
    public String mktVal; //流通市值
    public BannerRemind bannerRemind; //风险提示
    public String nextFixDate; //下个定折基准日
    public String preClose; //昨收
    public String currentRate; // 收盘利率
    public String totalNetValue; //累计净值
    public String high; //最高
    public String low; //最低
    public String open; //开盘
    public String limitUp; //涨停值
    public String limitDown; //跌停值
    /**
     * Five levels per side: bidN pairs with bidQtyN, and askN with askQtyN, for N from 1 to 5.
     */
    public String bid1; //买一档
    public String bid2;
    public String bid3;
    public String bid4;
    public String bid5;
    public String ask1; //卖一档
    public String ask2;
    public String ask3;
    public String ask4;
    public String ask5;
    public String bidQty1; //买一挂单量
    public String bidQty2;
    public String bidQty3;
    public String bidQty4;
    public String bidQty5;
    public String askQty1; //卖一挂单量
    public String askQty2;
    public String askQty3;
    public String askQty4;
    public String askQty5;
    public String committee; //利好因素：防跌指数
    public long ts; //时间戳
    public String netValue; //默认净值
    public String netValueDate; //默认净值的日期
    public int status; // 交易状态，1为正常，0为停牌
    public int upNums; //上涨数
    public int downNums; //下跌数
    public int evenNums; //平盘数
    public int isEstimate; // 是否显示参考净值，1显示，0不显示

    //数值
    public String pe; //市盈率
    public String pb; //市净率
    public String fundValuation; //参考净值

    public String financingCost;
    public String downProfit;// 抗跌度

    public String mNeedUp;//融合上折需
    public String mNeedDown;//融合下折需
    public String mPremium;//融合折价率
    public String premiumRate; //溢折价率
    public String sPremium;//量化资估值溢价率

    public String positionEstimate;//仓位 有估计显示-估计值，无估计显示报告值
    public String rateRule; //定折利

    public String priceLever; //当日价格杠杆

    public String initialRatio; //初始下折比例

    public String combinePremB; //计算字段，合并折溢价B
    public String combinePremP; //计算字段，合并折溢价P
    public String combinePremS; //计算字段，合并折溢价

    public String rateDesc; //定折利描述
    public String listingDate; //上市日期

    public String tradableSize;

    public String implicitYield; //隐含收益率

    /**
     * Risk banner content, with the color and icon type it is shown with; no field has a default.
     */
    public static class BannerRemind{
        public String content;
        public String contentDetail;
        public String color;
        public int iconType;
    }
}
