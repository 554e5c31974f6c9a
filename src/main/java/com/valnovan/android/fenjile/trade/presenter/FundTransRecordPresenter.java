/*
 * Loads the customer's fund-transfer records, but only after a session check. Without a login it
 * opens the trade page and sends nothing. With a login it posts a brkId/custId request to the
 * getFundTransRecord endpoint on the port-9013 host, and FundTransRecordCallback delivers the
 * records to this presenter's view.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.view.TransferRecordView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class FundTransRecordPresenter extends BasePresenter<TransferRecordView> {

    public void loadFundTransRecord(Context context) {
        if (!GuosenSessionManager.getInstance().isLoggedIn()) {
            // No request is sent on this path, so the view receives neither records nor an error
            // from this call.
            GuosenSessionManager.getInstance().openTradePage(context, "GetFundTransRecordPresenter");
        } else {
            GuosenSessionManager.getInstance().setLoggedIn(true);
            JSONObject request = new JSONObject();
            JsonUtils.put(request, "brkId", 100041);
            JsonUtils.put(request, "custId", GuosenSessionManager.getInstance().getAccountInfo().cusId);
            JSONObject wrapped = RequestWrapper.wrapRequest(request);
            HttpUtils.postJson(context,
                    UrlHelper.buildPort9013Url("/sf_trade_api/getFundTransRecord"),
                    wrapped,
                    new FundTransRecordCallback(this),
                    this);
        }
    }
}
