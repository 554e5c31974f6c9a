/*
 * Callback for code that reacts either to a full refresh or to a single updated StockModel.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

import com.valnovan.android.fenjile.common.model.StockModel;

public interface StockListener {
    /**
     * 刷新
     */
    void refresh();

    void onStockUpdated(StockModel updatedStock);
}
