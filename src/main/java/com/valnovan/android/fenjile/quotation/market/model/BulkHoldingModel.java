/*
 * Bulk-holding response: a report date and a list of assets, each carrying sortable estimated and
 * reported position, price, change, volume and turnover values.
 */
package com.valnovan.android.fenjile.quotation.market.model;

import com.valnovan.android.fenjile.application.base.BaseBean;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.model.SortItem;

import java.util.List;

/**
 * 大宗持仓model
 */
public class BulkHoldingModel extends BaseBean {
    public String reportDate;
    public List<BulkHoldingStock> stk;

    public static class BulkHoldingStock extends BaseAsset {
        /**
         * Each field starts as the static SortItem.EMPTY, so no field starts null and every
         * instance points to that one object until the field is assigned.
         */
        public SortItem estimatePosition = SortItem.EMPTY;
        public SortItem reportPosition = SortItem.EMPTY;
        public SortItem price = SortItem.EMPTY;
        public SortItem changePct = SortItem.EMPTY;
        public SortItem volume = SortItem.EMPTY;
        public SortItem turnover = SortItem.EMPTY;
    }
}
