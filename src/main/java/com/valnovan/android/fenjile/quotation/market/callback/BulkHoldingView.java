/*
 * Contract for a bulk-holdings screen: the presenter delivers the model, signals that nothing came
 * back, or reports a failure.
 */
package com.valnovan.android.fenjile.quotation.market.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.quotation.market.model.BulkHoldingModel;
import com.valnovan.android.fenjile.quotation.market.sort.BulkHoldingSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;

public interface BulkHoldingView extends MvpView {
    /**
     * The sort key and direction arrive with the data, so the screen learns which column the rows
     * are ordered by.
     */
    void showBulkHoldings(final BulkHoldingModel modelWrapper,final BulkHoldingSortKey field,final SortDirection direction);

    void showEmpty();

    void onError(int code,String msg,String timestamp);
}
