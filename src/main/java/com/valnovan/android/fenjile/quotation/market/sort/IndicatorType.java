package com.valnovan.android.fenjile.quotation.market.sort;

/**
 * 指标类型
 */
public enum IndicatorType {
    /**
     * Comments on the values name the indicator each one sorts by.
     */
    DEFAULT(), // 默认
    MERGED_PREMIUM,
    ESTIMATE_VAL, // 估算净值
    MERGED_PRC,
    INDEX_CHANGE, // 指数涨跌幅
    A_CHANGE, // A类涨跌幅
    A_TURNOVER, // A类成交额
    B_CHANGE, // B类涨跌幅
    B_TURNOVER, // B类成交额
    M_CHANGE, // 母基份额涨跌幅
    M_TURNOVER, // 份额成交额
    M_PREMIUM, // 份额溢价率
    MC_PREMIUM,
    AB_SHARE, // 份额比
    SPACE_ARBITRAGE, // 套利空间
    A_AVG_TURNOVER, // A类均成交
    B_AVG_TURNOVER, // B类均成交
    STK_CURRENT_POSITION, // 当前仓位
    STK_REPORT_POSITION, // 报告期仓位
    STK_REPORT_TIME, // 报告期
}
