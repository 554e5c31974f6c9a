/*
 * Contract for a sortable A-fund list: the presenter delivers rows with the active sort key and
 * direction, signals an empty result, or reports a failure.
 */
package com.valnovan.android.fenjile.quotation.market.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.common.model.SortAFund;
import com.valnovan.android.fenjile.quotation.market.sort.AFundSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;

import java.util.List;

public interface SortAFundView extends MvpView {

    void showAFunds(final List<SortAFund> data,final AFundSortKey field,final SortDirection direction, boolean mScrollTop);

    void showEmpty();

    /**
     * Toggles the convert-down display; the A-fund list fragment applies the flag to both its
     * header and its rows.
     */
    void setConvertDown(boolean convertDown);

    void onError(int code,String msg,String timestamp);

}
