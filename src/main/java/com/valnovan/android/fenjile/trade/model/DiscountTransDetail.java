/*
 * Details of a discount strategy transaction, split into trade legs, a scheduled redemption and a
 * scheduled merge, plus related orders, a result address and a remark. Each nested part creates
 * its own BaseAsset in its constructor, so stk is not null on a newly built part. The top-level
 * lists and parts are left null until assigned.
 */
package com.valnovan.android.fenjile.trade.model;

import com.valnovan.android.fenjile.application.base.BaseBean;
import com.valnovan.android.fenjile.common.model.BaseAsset;

import java.util.List;

public class DiscountTransDetail extends BaseBean
{
    public static class DetailTrade extends BaseBean
    {

        public String actionDesc;
        public String buyAvgPrc;
        public String posBal;
        public int qty;
        public BaseAsset stk;

        public DetailTrade()
        {
            stk = new BaseAsset();
        }
    }

    public static class DetailRedeem extends BaseBean
    {

        public String combinePremium;
        public String estmNv;
        public String posQty;
        public int scheduledRedeemQty;
        public BaseAsset stk;

        public DetailRedeem()
        {
            stk = new BaseAsset();
        }
    }

    public static class DetailMerge extends BaseBean
    {

        public String combinePremium;
        public int scheduledMergeQty;
        public BaseAsset stk;

        public DetailMerge()
        {
            stk = new BaseAsset();
            // Here combinePremium starts as an empty string, while in DetailRedeem it stays null
            // until set.
            combinePremium = "";
        }
    }


    public DiscountTransDetail()
    {
    }

    public DetailMerge merge;
    public DetailRedeem redeem;
    public List<Order> relOrds;
    public String resultUrl;
    public String subTransRmk;
    public List<DetailTrade> trade;
}
