/*
 * Contract for a sortable B-fund list: rows arrive with the active sort key, direction and a
 * scroll-to-top flag, or the presenter signals an empty result or a failure.
 */
package com.valnovan.android.fenjile.quotation.market.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.common.model.SortBFund;
import com.valnovan.android.fenjile.quotation.market.sort.BFundSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;

import java.util.List;

public interface SortBFundView extends MvpView {

    void showBFunds(final List<SortBFund> data,final BFundSortKey field,final SortDirection direction, boolean scrollTop);

    void showEmpty();

    void onError(int code,String msg ,String timestamp);
}
