/*
 * Loads the customer's held-fund balances. Three overloads lead into one method, filling a missing
 * filter and blindBal with null. The full method checks the session and builds the broker and
 * customer ids plus any optional fields. It then posts the request tagged with this presenter, and
 * BalanceListCallback delivers the list to the BalanceListView.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.view.BalanceListView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class TradeBalanceListPresenter extends BasePresenter<BalanceListView> {

    /**
     * 获取持仓基金列表
     *
     * @param context
     */
    public void loadBalanceList(Context context) {
        // Equivalent to passing a null filter and a null blindBal, in which case neither key is
        // sent.
        loadBalanceList(context, null);
    }

    /**
     * 获取持仓基金列表
     *
     * @param context
     * @param filter 过滤类型
     */
    public void loadBalanceList(Context context, String filter) {
        loadBalanceList(context, filter, null);
    }

    /**
     * 获取持仓基金列表
     *
     * @param context
     * @param filter 过滤类型
     * @param blindBal 盲拆查询参数，为空时不传
     */
    public void loadBalanceList(Context context, String filter, String blindBal) {
        // 如果未登录，跳转到交易页面
        if (!GuosenSessionManager.getInstance().isLoggedIn()) {
            // When the user is not logged in, this opens the trade page and returns before any
            // request is made, so the view receives nothing from this call.
            GuosenSessionManager.getInstance().openTradePage(context, "TradeBalanceListPresenter");
            return;
        }
        GuosenSessionManager.getInstance().setLoggedIn(true); // 如果能走到这里，说明已经登录
        JSONObject param = new JSONObject();
        JsonUtils.put(param, "brkId", 100041);
        // getAccountInfo() is dereferenced without a null test and relies on the login check
        // above.
        JsonUtils.put(param, "custId", GuosenSessionManager.getInstance().getAccountInfo().cusId);
        // A null or empty filter or blindBal is omitted rather than sent blank. For example,
        // filter "x" with blindBal null sends only brkId, custId and filter.
        if (!TextUtils.isEmpty(filter)) {
            JsonUtils.put(param, "filter", filter);
        }
        if (!TextUtils.isEmpty(blindBal)) {
            JsonUtils.put(param, "blindBal", blindBal);
        }

        JSONObject request = RequestWrapper.wrapRequest(param);
        HttpUtils.postJson(context, UrlHelper.buildPort9013Url("/sf_trade_api/fetchPositionBalanceDetail"), request, new BalanceListCallback(this), this);
    }
}
