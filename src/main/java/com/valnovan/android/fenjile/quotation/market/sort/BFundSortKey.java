/*
 * Lists the eleven keys that BFundComparator.compareFunds switches on, one case each.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

public enum BFundSortKey {
    CHANGE,
    PREMIUM,
    LEVER,
    MERGED_PREMIUM,
    TURNOVER,
    ESTIMATE_VAL,
    INDEX_CHANGE, 
    INIT_PROPORTION,
    UP_TO_NEED,
    DOWN_TO_NEED,
    B_MKT_VALUE,
        }
