/*
 * Fund subtype adding a tradability flag to BaseFund's premium state.
 */
package com.valnovan.android.fenjile.common.model;

public class MFund extends BaseFund {
    public int isTradable; // 是否可交易
}
