/*
 * Contract for a sortable M-fund list ordered by an indicator type, with empty and failure paths.
 */
package com.valnovan.android.fenjile.quotation.market.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.common.model.SortMFund;
import com.valnovan.android.fenjile.quotation.market.sort.IndicatorType;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;

import java.util.List;

public interface SortMFundView extends MvpView {
    void showMFunds(final List<SortMFund> data, final IndicatorType field, final SortDirection direction, final boolean mScrollTop);

    void showEmpty();

    /**
     * Switches the convert-down display on or off for the whole list.
     */
    void setConvertDown(boolean convertDown);

    void onError(int code,String msg,String timestamp);
}
