/*
 * Gson TypeToken subclass that captures List<TransferRecord> at runtime so FundTransRecordCallback
 * can deserialize the records array; it keeps that callback.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.trade.model.TransferRecord;

import java.util.List;

class TransferRecordListType extends TypeToken<List<TransferRecord>> {
    final FundTransRecordCallback callback;

    TransferRecordListType(FundTransRecordCallback fundTransRecordCallback) {
        callback = fundTransRecordCallback;
    }
}
