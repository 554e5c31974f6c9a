/*
 * Buy and sell hint texts, with two constant codes defined for the sell suggestion.
 */
package com.valnovan.android.fenjile.trade.model;

public class TradeRelatedHint
{

    public TradeRelatedHint()
    {
    }

    public static final String SELL_SUGGEST_DISCOUNT = "A";
    public static final String SELL_SUGGEST_REDEMPTION = "B";
    public String buyHint;
    public String sellHint;
    public String sellSuggest;

}
