/*
 * Loads the fund-transfer parameters, delivered as a bank list, for the current customer. It
 * builds a request with a fixed brkId and the session account's cusId, wraps it with
 * RequestWrapper, and posts it to the getFundTransParam endpoint on the port-9013 host. A
 * FundParamCallback delivers the result to this presenter's BankInfoView.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.view.BankInfoView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class FundParamPresenter extends BasePresenter<BankInfoView> {

    public void loadFundTransParam(Context context) {
        JSONObject request = new JSONObject();
        JsonUtils.put(request, "brkId", 100041);
        // getAccountInfo() is dereferenced directly, so an account must already be held in the
        // session.
        JsonUtils.put(request, "custId", GuosenSessionManager.getInstance().getAccountInfo().cusId);
        JSONObject wrapped = RequestWrapper.wrapRequest(request);
        HttpUtils.postJson(context,
                UrlHelper.buildPort9013Url("/sf_trade_api/getFundTransParam"),
                wrapped,
                new FundParamCallback(this),
                this);
    }
}
