/*
 * Presenter callbacks that deliver TransferRecord entries, report success, or report an error with
 * code, title and message.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.trade.model.TransferRecord;

import java.util.List;

public interface TransferRecordView extends MvpView {

    void showTransferRecords(List<TransferRecord> records);

    void showSuccess();

    void onError(int resultCode, String errorTitle, String errorMsg);
}
