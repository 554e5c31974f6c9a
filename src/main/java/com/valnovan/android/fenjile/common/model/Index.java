/*
 * Index quote extending BaseAsset with change, price, percent change and trace type. Two instances
 * count as equal when their asset ids match, whatever their prices.
 */
package com.valnovan.android.fenjile.common.model;

import android.text.TextUtils;

import java.io.Serializable;

public class Index extends BaseAsset implements Serializable {
    public String change;

    public String price;

    /**
     * Starts at -999999.99 until a real value is assigned.
     */
    public double changePct = -999999.99d;
    public int traceType;

    /**
     * Hashes only assetId, matching equals, so equal indexes share a hash bucket in sets and maps.
     */
    @Override
    public int hashCode() {
        return assetId.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof Index) {
            Index index = (Index) o;
            return TextUtils.equals(assetId, index.assetId);
        }
        return false;
    }
}
