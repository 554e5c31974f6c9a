/*
 * Serializable rate parameter: its type code and its value text.
 */
package com.valnovan.android.fenjile.quotation.market.model;

import java.io.Serializable;

public class RateRule implements Serializable {
    public String irType;   //利率类型    N：普通利率 B：高级利率
    public String irVal;    //利率值
}
