/*
 * Details of a premium strategy transaction, made of a subscription, a split, trade legs and a
 * trade reference, together with related orders, a result address and a remark. Each part builds
 * an empty BaseAsset in its constructor, so stk is not null on a fresh part. The top-level fields
 * stay null until assigned.
 */
package com.valnovan.android.fenjile.trade.model;

import com.valnovan.android.fenjile.application.base.BaseBean;
import com.valnovan.android.fenjile.common.model.BaseAsset;

import java.util.List;

public class PremiumTransDetail extends BaseBean
{
    public static class TradeRef extends BaseBean
    {

        public double combinePremium;
        public String subsribeNv;
        public BaseAsset stk;

        public TradeRef()
        {
            stk = new BaseAsset();
            // An unset premium keeps a large negative value rather than zero. Subscribe and
            // BalanceSum start from this same value.
            combinePremium = -999999.98999999999D;
        }
    }

    public static class Trade extends BaseBean
    {

        public String actionDesc;
        public String posBal;
        public String price;
        public String priceDesc;
        /**
         * Quantities are ints, while prices, balances and net values are strings.
         */
        public int scheduledQty;
        public BaseAsset stk;

        public Trade()
        {
            stk = new BaseAsset();
        }
    }

    public static class Split extends BaseBean
    {

        public int scheduledQty;
        public String splitBal;
        public String subscribeNv;
        public BaseAsset stk;

        public Split()
        {
            stk = new BaseAsset();
        }
    }

    public static class Subscribe extends BaseBean
    {

        public double combinePremium;
        public String estmNv;
        public String splitStartThreshold;
        public String subsStartThreshold;
        public BaseAsset stk;

        public Subscribe()
        {
            stk = new BaseAsset();
            combinePremium = -999999.98999999999D;
        }
    }


    public PremiumTransDetail()
    {
    }

    public List<Order> relOrds;
    public String resultUrl;
    public Split split;
    public String subTransRmk;
    public Subscribe subscribe;
    public List<Trade> trade;
    public TradeRef tradeRef;
}
