/*
 * Result of a split or combine, holding three assets, the quantities of two, delivery date, level
 * gap and start threshold.
 */
package com.valnovan.android.fenjile.trade.model;

import com.valnovan.android.fenjile.common.model.BaseAsset;

public class SplitCombineResult
{

    public SplitCombineResult()
    {
    }

    public String aQty;
    public BaseAsset aStk;
    public String bQty;
    public BaseAsset bStk;
    public String dlvDate;
    public String levelGap;
    public BaseAsset mStk;
    public String startThreshold;
}
