/*
 * Requests the detail of one discount-arbitrage sub-transaction and hands the reply to a
 * DiscountDetailCallback bound to this presenter. The request carries both ids, a fixed brkId and
 * the session account's cusId. It is wrapped by RequestWrapper and posted to the
 * getDiscountArbitrageTransDetail endpoint on the port-9013 host.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.view.DiscountDetailView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class DiscountDetailPresenter extends BasePresenter<DiscountDetailView> {

    /**
     * boolA is not sent to the server; DiscountDetailCallback uses it to pick the redeem slot.
     * nSettleTransId goes out under the key stgTransId, and getAccountInfo() is dereferenced
     * without a login check.
     */
    public void loadDiscountDetail(Context context, boolean boolA, long nSettleTransId, long nSubTransId) {
        JSONObject request = new JSONObject();
        JsonUtils.put(request, "subTransId", nSubTransId);
        JsonUtils.put(request, "stgTransId", nSettleTransId);
        JsonUtils.put(request, "brkId", 100041);
        JsonUtils.put(request, "custId", GuosenSessionManager.getInstance().getAccountInfo().cusId);
        JSONObject wrapped = RequestWrapper.wrapRequest(request);
        HttpUtils.postJson(context,
                UrlHelper.buildPort9013Url("/sf_trade_api/getDiscountArbitrageTransDetail"),
                wrapped,
                new DiscountDetailCallback(this, boolA),
                this);
    }
}
