/*
 * One trade order with ids, sequence, time, status text, two labelled display fields, its fund,
 * withdraw flags and grouped action menus.
 */
package com.valnovan.android.fenjile.trade.model;

import com.valnovan.android.fenjile.common.model.BaseFund;

import java.util.List;

public class Order
{

    public Order()
    {
    }

    public List<List<ActionMenu>> actionMenu;
    public String busTypeDesc;
    public String cantWithdrawDesc;
    public String displayStatus;
    public String errMsg;
    public String field1Content;
    public String field1Desc;
    public String field2Content;
    public String field2Desc;
    public String isWithdrawEnable;
    /**
     * ordId, ordSeq and the stk fields are what the withdraw request sends.
     */
    public long ordId;
    public String ordSeq;
    public String orderTime;
    public String pagerId;
    public String statusRmk;
    public long stgTransId;
    public BaseFund stk;
}
