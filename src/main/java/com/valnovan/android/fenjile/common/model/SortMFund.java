/*
 * Parent-fund row for sortable lists, bundling its own premium, estimate, scale and position
 * metrics with nested A and B share rows and the linked index. Every reference field starts at a
 * shared EMPTY instance or a text default, so a fresh row has no null fields. A sorter can read a
 * nested metric, such as aStk.premiumRate, and compare it with SortItem.compare.
 */
package com.valnovan.android.fenjile.common.model;

public class SortMFund extends SortBaseFund {
    public SortItem combinePrem = SortItem.EMPTY;                     //整合折溢价
    public String combineType = ""; //整合折溢价标识(1:没有折溢价标签，2:即将触发折溢价，3:折价，4、:溢价，为空:没有折溢价标签)
    public SortItem combinePrice = SortItem.EMPTY;                    //整合时价
    public SortItem mEstimateVal = SortItem.EMPTY;                    //估值
    public SortItem premiumRate = SortItem.EMPTY;                     //溢折价率
    public SortItem sPremium = SortItem.EMPTY;                        //规模
    public SortItem posProption = SortItem.EMPTY;                     //当前仓位(当前仓位),当前份额场内持仓比例
    public String propDate = "--";                                       //报告日期
    public int isTradable;                                            //是否可交易 1:可交易 0:不可交易

    //--------------------------------------------------------------------------------------------
    public SortBFund bStk = SortBFund.EMPTY;
    /**
     * Like bStk, starts at a shared EMPTY row; assign a new object to fill it rather than writing
     * into the shared default, which other rows also reference.
     */
    public SortAFund aStk = SortAFund.EMPTY;
    //--------------------------------------------------------------------------------------------

    public SortIndex idx = SortIndex.EMPTY;                          //指数
    public SortItem spaceArbitrage = SortItem.EMPTY;                 //空间套利
    public SortItem mABShare = SortItem.EMPTY;                       //M基金/(M基金＋A基金)
    public SortItem aAvgTurnover = SortItem.EMPTY;                   //A近10日均成交
    public SortItem bAvgTurnover = SortItem.EMPTY;                   //B近10日均成交

    //仓位
    public SortItem estimatePosition = SortItem.EMPTY;              //估算仓位
    /**
     * Report date kept as a SortItem so it can be ranked with SortItem.compare, unlike the
     * propDate text.
     */
    public SortItem reportPosition = SortItem.EMPTY;                //报告仓位
    public SortItem reportDate = SortItem.EMPTY;                    //报告日期
}
