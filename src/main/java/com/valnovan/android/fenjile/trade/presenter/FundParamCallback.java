/*
 * Handles the fund-transfer parameter reply. The params field is read as a JSON string,
 * deserialized through BankInfoListType into a list of BankInfo, and shown on the presenter's
 * BankInfoView. A null response, or a list that comes back null or empty, is reported as a -3
 * bank-info-not-found error. Network failures pass through onError unchanged.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.model.BankInfo;
import com.valnovan.android.fenjile.trade.view.BankInfoView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

import org.json.JSONObject;

class FundParamCallback extends ResponseCallback {
    final FundParamPresenter presenter;
    FundParamCallback(FundParamPresenter firstPresenter) {
        presenter = firstPresenter;
    }
    @Override
    public void onSuccess(JSONObject response) {
        if (presenter.view == null) return;
        if (response != null) {
            // optString returns an empty string instead of throwing when params is absent.
            String listJson = response.optString("params");
            // The TypeToken subclass keeps the List<BankInfo> type argument at runtime, which a
            // plain List.class could not carry for Gson.
            List<BankInfo> bankInfoList = (List<BankInfo>) JsonUtils.fromJson(listJson, new BankInfoListType(this).getType());
            if (!CollectionUtils.isEmpty(bankInfoList)) {
                ((BankInfoView) presenter.view).showBanks(bankInfoList);
            } else {
                ((BankInfoView) presenter.view).onError(-3, "D", ResourceUtils.getString(R.string.bank_info_not_found));
            }
        } else {
            ((BankInfoView) presenter.view).onError(-3, "D", ResourceUtils.getString(R.string.bank_info_not_found));
        }
    }

    @Override
    public void onError(int errorType, String errorCode, String errorMsg) {
        if (presenter.view == null) return;
        ((BankInfoView) presenter.view).onError(errorType, errorCode, errorMsg);
    }
}
