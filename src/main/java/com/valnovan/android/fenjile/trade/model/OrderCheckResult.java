/*
 * Holds the hint text returned from an order check.
 */
package com.valnovan.android.fenjile.trade.model;

public class OrderCheckResult
{

    public OrderCheckResult()
    {
    }

    public String hint;
}
