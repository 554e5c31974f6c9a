/*
 * One bank transfer record, with bank, balance, type, currency, status, time and error text, all
 * as strings.
 */
package com.valnovan.android.fenjile.trade.model;

public class TransferRecord
{

    public TransferRecord()
    {
    }

    public String bankBal;
    public String bankName;
    public String busType;
    public String ccy;
    public String errMsg;
    public String fundEffect;
    public String status;
    public String transTime;
}
