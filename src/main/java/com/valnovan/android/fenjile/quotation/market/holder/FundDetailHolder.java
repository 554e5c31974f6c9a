/*
 * Pairs a FundDetailData with a list position and a selected flag. The one-argument constructor
 * leaves position at 0 and detail null.
 */
package com.valnovan.android.fenjile.quotation.market.holder;

public class FundDetailHolder {

    public boolean selected = false;
    public int position;
    public FundDetailData detail;

    public FundDetailHolder(boolean selected) {
        this.selected = selected;
    }

    public FundDetailHolder(boolean selected, int position, FundDetailData detail) {
        this.selected = selected;
        this.position = position;
        this.detail = detail;
    }
}
