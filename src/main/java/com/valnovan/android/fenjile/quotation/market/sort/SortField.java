/*
 * Fields a stock list can be sorted by, each read in StockComparator.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

public enum SortField {
    PRICE, CHANGE_PERCENT, WEIGHT, TURNOVER, VOLUME
}
