/*
 * Figures returned by a discount arbitrage calculation, with the largest arbitrage quantity as a
 * long and the other amounts as strings.
 */
package com.valnovan.android.fenjile.trade.model;

import com.valnovan.android.fenjile.application.base.BaseBean;
import com.valnovan.android.fenjile.common.model.BaseAsset;

public class DiscountArbitrageCalcResult extends BaseBean
{

    public DiscountArbitrageCalcResult()
    {
    }

    public String aBal;
    public String avlAmt;
    public String bBal;
    public String hint;
    public BaseAsset mStk;
    public long maxAbtQty;
    public String qtyDesc;
}
