/*
 * Asks the trade API for the status of one fund transfer identified by its serial number. The
 * request carries the session's customer id and a fixed brkId. FundTransStatusCallback turns the
 * reply into a balance, a message or a reset on the view.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.view.AmountView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class FundTransStatusPresenter extends BasePresenter<AmountView> {

    /**
     * sno is sent as given; custId is read from the current session when the call is made.
     */
    public void queryStatus(Context context, String sno) {
        JSONObject jsonObject = new JSONObject();

        JsonUtils.put(jsonObject, "sno", sno);
        JsonUtils.put(jsonObject, "brkId", 100041);
        JsonUtils.put(jsonObject, "custId", GuosenSessionManager.getInstance().getAccountInfo().cusId);

        // Wrapping replaces the body, so only the wrapped object is posted.
        jsonObject = RequestWrapper.wrapRequest(jsonObject);
        HttpUtils.postJson(context, UrlHelper.buildPort9013Url("/sf_trade_api/getFundTransStatus"), jsonObject, new FundTransStatusCallback(this), this);
    }
}
