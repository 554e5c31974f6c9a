/*
 * Lists the six columns that BulkHoldingStockComparator can order rows by.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

public enum BulkHoldingSortKey {
    ESTIMATE_POSITION,
    REPORT_POSITION,
    PRICE,
    CHANGE_PERCENT,
    VOLUME,
    TURNOVER,    
}
