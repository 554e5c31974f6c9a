/*
 * Result of a purchase or redemption query, with fee, net value, thresholds, dates and split
 * support.
 */
package com.valnovan.android.fenjile.trade.model;

public class PurchaseRedemptionResult
{

    public PurchaseRedemptionResult()
    {
        // Blind split support reads Y unless the field is assigned another value.
        isBlindSplitSupported = "Y";
    }

    public String blindSpitDate;
    public String dlvDate;
    public String feeAmt;
    public String feeRate;
    public String isBlindSplitSupported;
    public String lastNv;
    public String levelGap;
    public String splitStartQty;
    public String startThreshold;
}
