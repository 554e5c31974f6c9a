/*
 * Gives sortable fund rows their shared price, change and turnover SortItems, each starting at
 * SortItem.EMPTY.
 */
package com.valnovan.android.fenjile.common.model;

/**
 * 共用数据:
 * 时价
 * 涨跌
 * 成交
 */
public class SortBaseFund extends BaseFund {

    public SortItem price = SortItem.EMPTY;
    public SortItem changePct = SortItem.EMPTY;
    public SortItem turnover = SortItem.EMPTY;
}
