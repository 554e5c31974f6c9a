/*
 * Orders BulkHoldingStock rows by one numeric column. Unlike the fund comparators, it reads each
 * column's orderVal directly with Double.compare. It then applies the direction itself, negating
 * the result for DOWN.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

import com.valnovan.android.fenjile.quotation.market.model.BulkHoldingModel.BulkHoldingStock;

import java.util.Comparator;

public class BulkHoldingStockComparator implements Comparator {
    
    private BulkHoldingSortKey sortKey;
    
    private SortDirection order;
    
    @Override
    public int compare(Object lhs, Object rhs) {
        BulkHoldingStock fa = (BulkHoldingStock) lhs;
        BulkHoldingStock fb = (BulkHoldingStock) rhs;
        return compareStocks(fa, fb);
    }
    
    public BulkHoldingStockComparator(BulkHoldingSortKey sortKey,
            SortDirection order) {
        super();
        this.sortKey = sortKey;
        this.order = order;
    }
    
    public int compareStocks(BulkHoldingStock a, BulkHoldingStock b) {
        int result = 0;
        // Every BulkHoldingSortKey constant has a case here. Double.compare places NaN after every
        // other value and -0.0 before 0.0.
        switch(sortKey) {
        case PRICE:
            result = Double.compare(a.price.orderVal, b.price.orderVal);
            break;
        case CHANGE_PERCENT:
            result = Double.compare(a.changePct.orderVal, b.changePct.orderVal);
            break;
        case ESTIMATE_POSITION:
            result = Double.compare(a.estimatePosition.orderVal, b.estimatePosition.orderVal);
            break;
        case REPORT_POSITION:
            result = Double.compare(a.reportPosition.orderVal, b.reportPosition.orderVal);
            break;
        case VOLUME:
            result = Double.compare(a.volume.orderVal, b.volume.orderVal);
            break;
        case TURNOVER:
            result = Double.compare(a.turnover.orderVal, b.turnover.orderVal);
            break;
        }
        // Only DOWN flips the order; UP and DEFAULT both stay ascending. For example, prices 5.0
        // and 3.0 give a positive result, which becomes negative under DOWN.
        if (order == SortDirection.DOWN) {
            result = -result;
        }
        return result;
    }
}
