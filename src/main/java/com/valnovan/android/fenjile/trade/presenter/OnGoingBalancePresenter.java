/*
 * Loads the customer's blind-split balances that are still in progress. When the session manager
 * reports no login, it opens the trade page and sends nothing. Otherwise it posts the broker and
 * customer ids tagged with this presenter, and OnGoingBalanceCallback delivers the result to the
 * HoldingBalanceView.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.view.HoldingBalanceView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

/**
 * 拆分在途Presenter
 */
public class OnGoingBalancePresenter extends BasePresenter<HoldingBalanceView> {

    /**
     * 获取盲拆基金列表
     * @param context
     */
    public void loadOnGoingBalance(Context context) {
        // 如果未登录，跳转到交易页面
        if (!GuosenSessionManager.getInstance().isLoggedIn()) {
            GuosenSessionManager.getInstance().openTradePage(context, "TradeOnGoingBalanceListPresenter");
            // Returning here means no request is posted, and the view gets no callback from this
            // call.
            return;
        }
        GuosenSessionManager.getInstance().setLoggedIn(true); // 如果能走到这里，说明已经登录
        JSONObject param = new JSONObject();
        JsonUtils.put(param, "brkId", 100041);
        // getAccountInfo() is dereferenced directly, so this line depends on the login check above
        // having passed.
        JsonUtils.put(param, "custId", GuosenSessionManager.getInstance().getAccountInfo().cusId);
        JSONObject request = RequestWrapper.wrapRequest(param);
        HttpUtils.postJson(context, UrlHelper.buildPort9013Url("/sf_trade_api/fetchBlindSplitBalanceDetail"), request, new OnGoingBalanceCallback(this), this);
    }
}
