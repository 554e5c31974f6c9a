/*
 * Holds an integer minimum and maximum for a range, plus whether that range is enabled.
 */
package com.valnovan.android.fenjile.quotation.market.holder;

public class RangeParams {

    public int minValue;
    public int maxValue;
    public boolean enabled = false;

    public RangeParams(int minValue, int maxValue, boolean enabled) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.enabled = enabled;
    }
}
