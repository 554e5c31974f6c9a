/*
 * Holds a down-conversion calculator result as public fields with no behaviour. The top level
 * groups four nested parts and a list of trading days as strings. Stk and ConvDown extend
 * WeaponBaseAsset and so also carry its fields, while Trade and Redeem stand alone. Nearly all
 * numeric values are kept as strings that callers must parse before arithmetic; only Stk.aQty is
 * an int.
 */
package com.valnovan.android.fenjile.weapon.library.dcc.model;

import com.valnovan.android.fenjile.weapon.library.utils.WeaponBaseAsset;

import java.util.List;

/**
 * 下折计算器数据结构体
 */
public class DownConvertCalculatorResult {

    /**
     * 库存条件
     */
    public Stk stk;

    /**
     * 下折对象
     */
    public ConvDown convDown;

    /**
     * 收益汇总品种
     */
    public Trade trade;

    /**
     * 赎回到账品种
     */
    public Redeem redeem;

    /**
     * 下折交易日列表
     */
    public List<String> tradeDays;


    /**
     * By Java field defaults, aQty reads 0 when never set, while the string fields here stay null,
     * so callers must handle null before parsing them.
     */
    public static class Stk extends WeaponBaseAsset {
        /**
         * 下折基准日累计涨跌
         */
        public String mChgPctToDownConv;
        /**
         * 今日折算日累计涨跌
         */
        public String todayConvDown;
        /**
         * 下折基准日份额
         */
        public String amtRequired;
        /**
         * 下折收益(单个子份额)
         */
        public String convProfitPct;


        /**
         * A份额持仓份数
         */
        public int aQty;

        /**
         * A份额持仓总收益金额
         */
        public String futureProfit;
    }

    /**
     * 对应下折的母基
     */
    public static class ConvDown extends WeaponBaseAsset {

        /**
         * 最新净值
         */
        public String nv;
        /**
         * 最新净值日期
         */
        public String nvType;

        /**
         * 触发下折规模
         */
        public String mConvQty;

        /**
         * 历史A份额累计合计份额
         */
        public String aConvQty;

    }

    /**
     * Trade and Redeem extend no class, so unlike Stk and ConvDown they hold only the fields
     * declared in their own bodies.
     */
    public static class Trade {
        /**
         * A 份额预估价格
         */
        public String aAsk1;

        /**
         * A 份额交易数量
         */
        public String aQty;

        /**
         * A 份额交易费用
         */
        public String commission;

        /**
         * A 份额交易费率
         */
        public String commissionRate;
    }

    public static class Redeem {

        /**
         * 母基赎回金额
         */
        public String mFutureNv;

        /**
         * 母份额子份额份数
         */
        public String mFutureNvPct;

        /**
         * 母基费用
         */
        public String fee;

        /**
         * 母基费率
         */
        public String feeRate;

        /**
         * A 份额赎回金额
         */
        public String aFuturePrice;

        /**
         * A 份额交易费用
         */
        public String commission;
    }




}
