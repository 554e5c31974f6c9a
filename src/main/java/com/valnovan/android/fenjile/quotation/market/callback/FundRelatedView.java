/*
 * Contract for showing a fund's related-data model once fetched, or reporting a failure with code,
 * message and timestamp.
 */
package com.valnovan.android.fenjile.quotation.market.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.quotation.market.model.FundRelatedModel;

public interface FundRelatedView extends MvpView {

    void showRelated(FundRelatedModel related);

    void onError(int code,String msg,String timestamp);
}
