/*
 * Holds the maximum tradable balance, the position cost and info text for a trade.
 */
package com.valnovan.android.fenjile.trade.model;

public class TradeCalculator
{

    public TradeCalculator()
    {
    }

    public int maxTradeBal;
    public String positionCost;
    public String tradeInfo;
}
