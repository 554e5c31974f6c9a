/*
 * A-share row for sortable fund lists: each metric is a SortItem starting at the shared
 * SortItem.EMPTY, plus a premium label code and a rate rule type. The class also keeps its own
 * shared empty row for holders such as SortMFund.
 */
package com.valnovan.android.fenjile.common.model;

public class SortAFund extends SortBaseFund {

    /**
     * Shared default row referenced by SortMFund.aStk; its fields are public, so writing into it
     * changes it for every holder.
     */
    public static final SortAFund EMPTY = new SortAFund();

    /**
     * Each SortItem field starts at the shared SortItem.EMPTY so reads find no null; assign a new
     * SortItem rather than editing the shared one.
     */
    public SortItem premiumRate = SortItem.EMPTY;                     //A折溢价
    public SortItem combinePrem = SortItem.EMPTY;                     //A整合折溢价
    public String combineType = ""; //A整合折溢价标识(1:没有折溢价标签，2:即将触发折溢价，3:折价，4、:溢价，为空:没有折溢价标签)
    public SortItem implicitYield = SortItem.EMPTY;                   //隐含收益率
    public SortItem rateRule = SortItem.EMPTY;                        //定折利计算年利率
    public SortItem lowerYield = SortItem.EMPTY;                      //年化折算收益率
    public SortItem initProportion = SortItem.EMPTY;                  //初始下折比例
    public SortItem nextPeriConver = SortItem.EMPTY;                  //距下个定折期转
    public SortItem upToNeed = SortItem.EMPTY;                        //A上折需
    public SortItem downToNeed = SortItem.EMPTY;                      //A下折需
    /**
     * The -1 default matches neither rule type, so isSimpleInterest stays false until this is set.
     */
    public int rateRuleType = -1;                                     //定折方式(有定折利的基金，0为到期执行单利计算，1为定期分红)
    public SortItem aMarketValue = SortItem.EMPTY;                    //A市值

    /**
     * True only for rule type 0; both 1 and the -1 default give false.
     */
    public boolean isSimpleInterest() {
        return rateRuleType == 0;
    }
}
