/*
 * Loads the strategy transaction list page by page after checking the trading session. Each
 * request carries the account's broker and customer ids, asks for 10 items and includes a cursor
 * once one exists. PolicyTradeCallback shows each page and moves lastTransId forward.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.view.PolicyTradeView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

/**
 * PolicyTrade presenter.
 */
public class PolicyTradePresenter extends BasePresenter<PolicyTradeView> {

    /**
     * Cursor of the last loaded trade. It starts at 0, which counts as no cursor, so
     * loadNextPolicyTrades called before any page has loaded fetches the first page.
     */
    long lastTransId;

    public PolicyTradePresenter() {

    }

    /**
     * Load first page of policy trades.
     */
    public void loadFirstPolicyTrades(Context context) {
        // Passing -1 forces the first-page path both here and in the callback.
        loadPolicyTrades(context, -1L);
    }

    /**
     * Load next page of policy trades.
     */
    public void loadNextPolicyTrades(Context context) {
        loadPolicyTrades(context, lastTransId);
    }

    /**
     * Load policy trades.
     */
    public void loadPolicyTrades(Context context, long lastTransId) {
        if (!GuosenSessionManager.getInstance().isLoggedIn()) {
            GuosenSessionManager.getInstance().openTradePage(context, "TradePolicyPresenter");
        } else {
            GuosenSessionManager.getInstance().setLoggedIn(true);
            JSONObject body = new JSONObject();
            // Only positive ids are sent as pagerId; 0 and -1 both leave it out.
            if (lastTransId > 0) {
                JsonUtils.put(body, "pagerId", lastTransId);
            }
            JsonUtils.put(body, "brkId", GuosenSessionManager.getInstance().getAccountInfo().brkId);
            JsonUtils.put(body, "custId", GuosenSessionManager.getInstance().getAccountInfo().cusId);
            JsonUtils.put(body, "pageSize", 10);
            JSONObject post = RequestWrapper.wrapRequest(body);
            // The same lastTransId goes to the callback so it picks the view methods that match
            // the page.
            HttpUtils.postJson(context, UrlHelper.buildPort9013Url("/sf_trade_api/getStrategyTransList"),
                    post, new PolicyTradeCallback(this, lastTransId), this);
        }
    }
}
