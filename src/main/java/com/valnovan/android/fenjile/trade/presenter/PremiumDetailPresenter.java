/*
 * Requests the detail of one premium-arbitrage sub-transaction in the same way as
 * DiscountDetailPresenter, differing only in endpoint and callback. It sends both ids, a fixed
 * brkId and the session account's cusId, wrapped by RequestWrapper, to the
 * getPremiumArbitrageTransDetail endpoint on the port-9013 host.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.view.PremiumDetailView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class PremiumDetailPresenter extends BasePresenter<PremiumDetailView> {

    /**
     * boolA is not sent to the server; it is only handed to the PremiumTransDetailCallback that
     * handles the reply. nSettleTransId goes out under the key stgTransId.
     */
    public void loadPremiumDetail(Context context, boolean boolA, long nSettleTransId, long nSubTransId) {
        JSONObject request = new JSONObject();
        JsonUtils.put(request, "subTransId", nSubTransId);
        JsonUtils.put(request, "stgTransId", nSettleTransId);
        JsonUtils.put(request, "brkId", 100041);
        JsonUtils.put(request, "custId", GuosenSessionManager.getInstance().getAccountInfo().cusId);
        JSONObject wrapped = RequestWrapper.wrapRequest(request);
        HttpUtils.postJson(context,
                UrlHelper.buildPort9013Url("/sf_trade_api/getPremiumArbitrageTransDetail"),
                wrapped,
                new PremiumTransDetailCallback(this, boolA),
                this);
    }
}
