/*
 * Holds a premium arbitrage calculation result as public fields grouped into fund, split, purchase
 * and trade sections, plus a list of trade days. Every value, numeric ones included, is kept as a
 * String, so parsing and arithmetic fall to the code that reads it. Fields have no initializers,
 * so any field left unassigned stays null.
 */
package com.valnovan.android.fenjile.weapon.library.pac.model;

import com.valnovan.android.fenjile.weapon.library.utils.WeaponBaseAsset;

import java.util.List;

/**
 * 溢价套利计算结果
 */
public class PremiumArbitrageCalculatorResult {
    /**
     * 基金信息
     */
    public Stk stk;
    /**
     * 拆分信息
     */
    public Split split;
    /**
     * 申购信息
     */
    public Purchase purchase;
    /**
     * 交易信息
     */
    public Trade trade;

    public List<String> tradeDays;

    /**
     * Adds string fields on top of WeaponBaseAsset; the same base type backs ChildStk, which Split
     * uses for its A and B sub-funds.
     */
    public static class Stk extends WeaponBaseAsset {
        public String startThreshold;
        /**
         * 所需金额
         */
        public String amtRequired;
        /**
         * 投资金额
         */
        public String investAmt;
        /**
         * 折合单价
         */
        public String combinePrice;
        public String futureProfit;
    }

    /**
     * 子基金信息
     */
    public static class ChildStk extends WeaponBaseAsset {
        /**
         * 拆分数量
         */
        public String splitedQty;
    }

    /**
     * 拆分信息
     */
    public static class Split {
        /**
         * 拆分基金数
         */
        public String mQty;
        /**
         * 子基金A
         */
        public ChildStk aStk;
        /**
         * 子基金B
         */
        public ChildStk bStk;
        /**
         * 拆分数量提示
         */
        public String splitQtyTips;
    }

    /**
     * 申购信息
     */
    public static class Purchase {
        /**
         * M份额申购手续费率
         */
        public String feeRate;
        /**
         * M份额费用
         */
        public String fee;
        /**
         * M份额可持有数量
         */
        public String mHoldQty;
        /**
         * Kept as a String like the other M share values, so readers must parse it before doing
         * any arithmetic.
         */
        public String mFutureQty;
        public String mFutureNv;
    }

    /**
     * 交易信息
     */
    public static class Trade {
        /**
         * A份额价格
         */
        public String aFuturePrice;
        /**
         * B份额价格
         */
        public String bFuturePrice;
        /**
         * 佣金
         */
        public String commission;
        /**
         * 佣金费率
         */
        public String commissionRate;
        /**
         * M净值
         */
        public String mNv;
        /**
         * M净值涨跌幅
         */
        public String mNvChgPct;
    }
}
