/*
 * Totals for an account's holdings, plus atomic and strategy action menus grouped as lists of
 * lists.
 */
package com.valnovan.android.fenjile.trade.model;

import java.util.List;

public class BalanceSum
{

    public BalanceSum()
    {
        // All five totals start at the same large negative value rather than zero, so an unset
        // total differs from a real zero.
        mktVal = -999999.98999999999D;
        stkVal = -999999.98999999999D;
        avlBal = -999999.98999999999D;
        incBal = -999999.98999999999D;
        fetchBal = -999999.98999999999D;
    }

    public double avlBal;
    public List<List<ActionMenu>> atomicMenu;
    public double fetchBal;
    public double incBal;
    public double mktVal;
    public List<List<ActionMenu>> stgMenu;
    public double stkVal;
}
