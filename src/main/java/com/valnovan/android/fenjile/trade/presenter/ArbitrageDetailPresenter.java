/*
 * Fetches the detail of one arbitrage transaction from the trade API. The discount or premium
 * endpoint is chosen by the flag fixed at construction. The reply goes to an ArbitrageUrlCallback
 * that holds this presenter.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;

import org.json.JSONObject;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.view.MessageView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

public class ArbitrageDetailPresenter extends BasePresenter<MessageView> {

    /**
     * Set only in the constructor, so a presenter always queries the same endpoint.
     */
    private boolean discountArbitrage;

    public ArbitrageDetailPresenter(boolean discountArbitrage) {
        this.discountArbitrage = discountArbitrage;
    }

    /**
     * abtTransId is sent under the key "stgTransId". custId is read from the current session's
     * account info when the call is made.
     */
    public void loadArbitrageDetail(Context context, long abtTransId, long subTransId) {
        JSONObject body = new JSONObject();
        JsonUtils.put(body, "subTransId", subTransId);
        JsonUtils.put(body, "stgTransId", abtTransId);
        JsonUtils.put(body, "brkId", 100041);
        JsonUtils.put(body, "custId", GuosenSessionManager.getInstance().getAccountInfo().cusId);

        // The wrapped object replaces the plain body, and only the wrapped form is posted.
        body = RequestWrapper.wrapRequest(body);
        HttpUtils.postJson(context, UrlHelper.buildPort9013Url(discountArbitrage ? "/sf_trade_api/getDiscountArbitrageTransDetail" : "/sf_trade_api/getPremiumArbitrageTransDetail"), body, new ArbitrageUrlCallback(this), this);
    }
}
