/*
 * Gson TypeToken subclass whose getType() yields List<BankInfo>, which FundParamCallback uses to
 * deserialize the params array; it keeps the creating callback.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.trade.model.BankInfo;

import java.util.List;

class BankInfoListType extends TypeToken<List<BankInfo>> {
    final FundParamCallback callback;
    BankInfoListType(FundParamCallback fundParamCallback) {
        callback = fundParamCallback;
    }
}
