/*
 * Presenter callbacks that deliver the list of BankInfo entries or report a failure with code,
 * title and message.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.trade.model.BankInfo;

import java.util.List;

public interface BankInfoView extends MvpView {
    void showBanks(List<BankInfo> banks);

    void onError(int resultCode, String errorTitle, String errorMsg);
}
