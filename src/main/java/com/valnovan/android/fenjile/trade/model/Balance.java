/*
 * One position row of an account's balance. Amounts, prices and yields are kept as strings beside
 * two fund references, an int state and tool code, and action menus grouped as a list of lists.
 */
package com.valnovan.android.fenjile.trade.model;

import com.valnovan.android.fenjile.common.model.BaseFund;

import java.util.List;

public class Balance
{

    public Balance()
    {
    }

    public String aBal;
    public List<List<ActionMenu>> actionMenu;
    public String combinePremium;
    public String convertDetail;
    public int convertState;
    public String costPrc;
    public String goUnlock;
    public String hldYld;
    public String incBal;
    public BaseFund mStk;
    public String mergeBal;
    public String mktVal;
    public String price;
    public String rdmBal;
    public String splitBal;
    public BaseFund stk;
    public String tBal;
    public String trdBal;
    public int unlockToolCode;
}
