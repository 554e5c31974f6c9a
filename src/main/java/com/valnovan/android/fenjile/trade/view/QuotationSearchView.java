/*
 * Presenter callbacks for quotation search; both the result and the failure callback carry the
 * searchText that produced them.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.trade.model.QuotationSearchResult;

import java.util.List;

public interface QuotationSearchView extends MvpView {
    void onSearchResult(String searchText, List<QuotationSearchResult> results);
    void onSearchFailed(String searchText, int resultCode, String errorTitle, String errorMsg);
}
