/*
 * Contract for showing a quotation model together with an integer warn level, or reporting a
 * failure with code, message and timestamp.
 */
package com.valnovan.android.fenjile.quotation.market.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.quotation.market.model.QuotationModel;

public interface QuotationView extends MvpView {

    void showQuotation(final QuotationModel model, final int warnLevel);

    void onError(int code,String msg,String timestamp);
}
