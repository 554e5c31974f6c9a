/*
 * Loads the summary of the customer's holdings. If the session manager reports no login, it opens
 * the trade page and stops. Otherwise it posts the broker and customer ids tagged with this
 * presenter, and BalanceSumCallback parses the reply into a BalanceSum for the BalanceSumView.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.view.BalanceSumView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class TradeBalanceSumPresenter extends BasePresenter<BalanceSumView> {
    /**
     * 获取持仓资产综述
     *
     * @param context 上下文
     */
    public void loadBalanceSum(Context context) {
        // This check must run before getAccountInfo() below, which is dereferenced without a null
        // test. On failure, no request is sent and the view gets no callback.
        if (!GuosenSessionManager.getInstance().isLoggedIn()) {
            GuosenSessionManager.getInstance().openTradePage(context, "TradeBalanceSumPresenter");
            return;
        }
        GuosenSessionManager.getInstance().setLoggedIn(true); // 如果能走到这里，说明已经登录
        JSONObject param = new JSONObject();

        JsonUtils.put(param, "brkId", 100041);
        JsonUtils.put(param, "custId", GuosenSessionManager.getInstance().getAccountInfo().cusId);
        JSONObject request = RequestWrapper.wrapRequest(param);
        HttpUtils.postJson(context, UrlHelper.buildPort9013Url("/sf_trade_api/fetchBalanceSummary"), request, new BalanceSumCallback(this), this);
    }

}
