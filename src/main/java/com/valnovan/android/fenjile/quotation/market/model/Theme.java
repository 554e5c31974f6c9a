/*
 * A BaseTheme that adds a change percentage and a B-fund sort value, both starting as the static
 * EMPTY instances.
 */
package com.valnovan.android.fenjile.quotation.market.model;

import com.valnovan.android.fenjile.common.model.SortBFund;
import com.valnovan.android.fenjile.common.model.SortItem;

public class Theme extends BaseTheme {
    public SortItem changePct = SortItem.EMPTY;
    public SortBFund stk = SortBFund.EMPTY;
}
