/*
 * B-share row for sortable fund lists: leverage, premium, estimate, conversion thresholds, linked
 * index and market value, each defaulting to a shared empty instance.
 */
package com.valnovan.android.fenjile.common.model;

public class SortBFund extends SortBaseFund {
    /**
     * Shared default row referenced by SortMFund.bStk; its public fields mean writes here reach
     * every holder.
     */
    public static final SortBFund EMPTY = new SortBFund();

    public SortItem priceLever = SortItem.EMPTY;                     //当日价格杠杆(现价杠杆),基金二级市场价格/该基金的参考单位净值
    public SortItem premiumRate = SortItem.EMPTY;                    //B溢折价率,(基金二级市场价格-基金参考净值)/基金参考净值*100%
    public SortItem combinePrem = SortItem.EMPTY;                    //B整合溢折价,溢折价倍数或溢折价
    public String combineType = ""; //B整合溢折价标识(1:折价，2:溢价，为空:不显示)
    public SortItem estimateVal = SortItem.EMPTY;                    //B估值,指数相对于A类份额参考净值变化,再乘以杠杆倍数,得出的参考净值变化率
    public SortItem initProportion = SortItem.EMPTY;                 //初始杠杠比例,母基金持有子基金的份额占子基金总份额的比例，即母基金在子基金总份额里占的初始比例，强赎的时候根据这个比例进行分配
    public SortItem upToNeed = SortItem.EMPTY;                       //B上折需（B级基金）
    public SortItem downToNeed = SortItem.EMPTY;                     //B下折需
    /**
     * Linked index starts at SortIndex.EMPTY rather than null.
     */
    public SortIndex idx = SortIndex.EMPTY;                          //指数
    public SortItem bMarketValue = SortItem.EMPTY;                   //B市值
}
