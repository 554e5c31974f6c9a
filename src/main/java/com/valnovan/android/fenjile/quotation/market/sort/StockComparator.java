/*
 * Orders SortStock entries by one numeric field chosen at construction, comparing that field's
 * orderVal on both stocks with Double.compare. The result is negated for descending order, so one
 * comparator instance serves both directions.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

import com.valnovan.android.fenjile.common.model.SortStock;

import java.util.Comparator;

public class StockComparator implements Comparator<SortStock> {

    private SortField sortField;
    private SortDirection sortOrder;

    public StockComparator(SortField sortField, SortDirection sortOrder) {
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(SortStock t1, SortStock t2) {
        int result = 0;
        // A null sortField throws NullPointerException here. Every SortField constant has a case,
        // so result stays 0 only for equal values.
        switch (sortField) {
            case PRICE:
                result = Double.compare(t1.price.orderVal, t2.price.orderVal);
                break;
            case CHANGE_PERCENT:
                result = Double.compare(t1.changePct.orderVal, t2.changePct.orderVal);
                break;
            case WEIGHT:
                result = Double.compare(t1.weight.orderVal, t2.weight.orderVal);
                break;
            case VOLUME:
                result = Double.compare(t1.volume.orderVal, t2.volume.orderVal);
                break;
            case TURNOVER:
                result = Double.compare(t1.turnover.orderVal, t2.turnover.orderVal);
                break;
        }
        // Any direction other than DOWN keeps ascending order. Double.compare places NaN after all
        // numbers and treats two NaNs as equal.
        return sortOrder == SortDirection.DOWN ? -result : result;
    }

}
