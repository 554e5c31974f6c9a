/*
 * Sortable stock row holding price, change, weight, volume and turnover as SortItems, each
 * starting at SortItem.EMPTY.
 */
package com.valnovan.android.fenjile.common.model;

public class SortStock extends BaseAsset {
    /**
     * Shared empty row; its public fields make any write visible wherever it is referenced.
     */
    public static final SortStock EMPTY = new SortStock();

    public SortItem price = SortItem.EMPTY;
    public SortItem changePct = SortItem.EMPTY;
    public SortItem weight = SortItem.EMPTY;         // 权重，正股中的权重
    public SortItem volume = SortItem.EMPTY;         // 成交量(市值)
    public SortItem turnover = SortItem.EMPTY;                        // 成交额
}
