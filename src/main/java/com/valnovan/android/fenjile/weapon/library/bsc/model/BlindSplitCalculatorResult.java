package com.valnovan.android.fenjile.weapon.library.bsc.model;

import com.valnovan.android.fenjile.weapon.library.utils.WeaponBaseAsset;

import java.util.List;

/**
 * 【工具】盲拆计算器结果
 *
 */
public class BlindSplitCalculatorResult {

    /** 预计购买结果 **/
    public Purchase purchase; // object：预计购买结果
    /** 预计拆分结果 **/
    public Split split; // object：预计拆分结果
    /** 交易日 **/
    public List<String> tradeDays;

    /**
     * All amounts arrive as display-ready strings and are shown without parsing, except
     * purchaseAmt.
     */
    public static class Purchase {
        /** 本次套利所得份额 **/
        public String qty; // @string 本次套利所得份额
        /** 预计最新净值 **/
        public String netValue; // @string 预计最新净值
        /** 本次套利所投入金额 **/
        public String purchaseAmt; // @string 本次套利所投入金额
        /** 申购费用 **/
        public String fee; // @string 申购费用
        /** 申购费率 **/
        public String feeRate; // @string 申购费率
    }

    /**
     * A split-off share carries its asset fields plus the quantity that the split yields.
     */
    public static class ChildStk extends WeaponBaseAsset {
        /** 拆分所得份额 **/
        public String splitedQty; // @string 拆分所得份额
    }

    /**
     * The A or B share can each be null, in which case its fields are left as they were.
     */
    public static class Split {
        /** M份额可拆分数量 **/
        public String mQty; // @string M份额可拆分数量
        /** 拆分后A份额相关信息 **/
        public ChildStk aStk; // object：拆分后A份额相关信息
        /** 拆分后B份额相关信息 **/
        public ChildStk bStk; // object：拆分后B份额相关信息
    }

}
