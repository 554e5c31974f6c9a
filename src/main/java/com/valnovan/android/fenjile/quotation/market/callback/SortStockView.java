/*
 * Contract for a sortable stock list: rows arrive with the sort field and direction, or the
 * presenter signals an empty result or a failure.
 */
package com.valnovan.android.fenjile.quotation.market.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.common.model.SortStock;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.market.sort.SortField;

import java.util.List;

public interface SortStockView extends MvpView {

    void showStocks(final List<SortStock> data,final SortField field,final SortDirection direction);

    void showEmpty();

    void onError(int code,String msg,String timestamp);
}
