/*
 * Lists the twelve sort keys, each one matched by a case in AFundComparator.compareFunds.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

public enum AFundSortKey {
    CHANGE, 
    PREMIUM, 
    MERGED_PREMIUM, 
    IMPLICIT_YIELD, 
    TURNOVER, 
    RATE_RULE,
    LOWER_YIELD,  
    INIT_PROPORTION,
    NEXT_CONVERSION,
    UP_TO_NEED,
    DOWN_TO_NEED,
    A_MKT_VALUE}
