/*
 * Serializable base for market assets: id, name, market, type, trading status and page code, plus
 * a tag mapped to a drawable. Id, name and market start at non-null text, so a fresh instance has
 * no nulls there.
 */
package com.valnovan.android.fenjile.common.model;

import android.text.TextUtils;

import com.valnovan.android.fenjile.R;

import java.io.Serializable;

public class BaseAsset implements Serializable {
    public String assetId = "";
    public String name = "--";
    public String tag;
    public String trdMkt = "";
    public int type;
    public int status; // 交易状态，1为正常，0为停牌
    public int goPage;

    /**
     * Maps tag "P" to the balance icon and "O" to the optional icon; any other tag, including
     * null, returns 0.
     */
    public int getTagRes() {
        if (TextUtils.equals(tag, "P")) {
            return R.drawable.ic_in_balance;
        } else if (TextUtils.equals(tag, "O")) {
            return R.drawable.ic_in_optional;
        } else {
            return 0;
        }
    }

}
