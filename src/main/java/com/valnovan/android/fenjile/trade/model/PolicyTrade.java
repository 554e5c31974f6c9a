/*
 * One strategy transaction in a list, with id, type, status, target and launch date, plus their
 * display texts.
 */
package com.valnovan.android.fenjile.trade.model;

public class PolicyTrade
{

    public PolicyTrade()
    {
    }

    public String launchDate;
    public String statusRmk;
    public String stgStatus;
    public String stgStatusDesc;
    public String stgTarget;
    public long stgTransId;
    public String stgType;
    public String stgTypeDesc;
    public String targetDesc;
}
