/*
 * Serializable rate for display, made of a shown value, a show type and RateRule parameters.
 */
package com.valnovan.android.fenjile.quotation.market.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class AFundRate implements Serializable {
    public String showVal;   //显示利率
    public String showType;  //显示类型
    public List<RateRule> params; //参数

    /**
     * Null-safe: a null rate or a null showType gives false instead of throwing.
     */
    public static boolean isAll(AFundRate rate) {
        return rate != null && TextUtils.equals(rate.showType, "A");
    }

    public static boolean isOther(AFundRate rate) {
        return rate != null && TextUtils.equals(rate.showType, "O");
    }
}
