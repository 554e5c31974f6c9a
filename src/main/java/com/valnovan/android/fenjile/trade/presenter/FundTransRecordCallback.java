/*
 * Handles the fund-transfer record reply. The records field is deserialized through
 * TransferRecordListType into TransferRecord objects and shown on the presenter's
 * TransferRecordView. Unlike the bank-info callback, a missing response or an empty list is not an
 * error: the view simply receives showSuccess, so an empty history counts as a normal outcome.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.valnovan.android.fenjile.trade.model.TransferRecord;
import com.valnovan.android.fenjile.trade.view.TransferRecordView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

import org.json.JSONObject;

class FundTransRecordCallback extends ResponseCallback {
    final FundTransRecordPresenter presenter;
    FundTransRecordCallback(FundTransRecordPresenter secondPresenter) {
        presenter = secondPresenter;
    }
    @Override
    public void onSuccess(JSONObject response) {
        // All work is skipped if the view was detached before the reply arrived.
        if (presenter.view == null) return;
        if (response != null) {
            // optString returns an empty string when records is absent.
            String listJson = response.optString("records");
            List<TransferRecord> recordList = (List<TransferRecord>) JsonUtils.fromJson(listJson, new TransferRecordListType(this).getType());
            if (!CollectionUtils.isEmpty(recordList)) {
                ((TransferRecordView) presenter.view).showTransferRecords(recordList);
            } else {
                ((TransferRecordView) presenter.view).showSuccess();
            }
        } else {
            ((TransferRecordView) presenter.view).showSuccess();
        }
    }

    @Override
    public void onError(int errorType, String errorCode, String errorMsg) {
        if (presenter.view == null) return;
        ((TransferRecordView) presenter.view).onError(errorType, errorCode, errorMsg);
    }
}
