/*
 * Serializable description of a linked bank and its transfer settings, with every flag stored as a
 * string.
 */
package com.valnovan.android.fenjile.trade.model;

import android.text.TextUtils;

import java.io.Serializable;

public class BankInfo
    implements Serializable
{

    public BankInfo()
    {
    }

    public boolean canCheckBankBalance()
    {
        // Only the exact string Y returns true. Null, lowercase or any other text gives false.
        return TextUtils.equals(enableBankBalQry, "Y");
    }

    public String bankCode;
    public String bankIcon;
    public String bankName;
    public String bizHour;
    public String brkBankCode;
    public String brkBusType;
    public String brkCcy;
    public String busType;
    public String ccy;
    public String enableBankBalQry;
    public String needBankPwd;
    public String needFundPwd;
}
