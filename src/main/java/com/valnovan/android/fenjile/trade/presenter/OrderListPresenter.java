/*
 * Loads the user's orders from the trade service: today's orders in a single request, and history
 * orders page by page. Each load first checks the trading session; without a login it opens the
 * trade page instead of sending anything. History pages are keyed by lastPagerId, which
 * HisOrderCallback sets after each non-empty page. Before any page has loaded, loadNextPage sends
 * no cursor and so fetches the first page.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.view.OrderListView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

/**
 * Presenter class for OrderList.
 */
public class OrderListPresenter extends BasePresenter<OrderListView> {

    /**
     * Cursor of the last loaded history order, package-private so HisOrderCallback can set it;
     * TodayOrderCallback never changes it.
     */
    String lastPagerId;

    public OrderListPresenter() {

    }

    /**
     * Load today's order list.
     */
    public void loadTodayOrders(Context context) {
        if (!GuosenSessionManager.getInstance().isLoggedIn()) {
            // Without a session no request is built, so the view receives no callback from this
            // call.
            GuosenSessionManager.getInstance().openTradePage(context, "TradeOrderListPresenter");
        } else {
            GuosenSessionManager.getInstance().setLoggedIn(true);
            JSONObject body = new JSONObject();
            // The brkId here is a fixed value, whereas PolicyTradePresenter reads it from the
            // account info.
            JsonUtils.put(body, "brkId", 100041);
            JsonUtils.put(body, "custId", GuosenSessionManager.getInstance().getAccountInfo().cusId);
            JSONObject post = RequestWrapper.wrapRequest(body);
            HttpUtils.postJson(context, UrlHelper.buildPort9013Url("/sf_trade_api/todayOrder"), post, new TodayOrderCallback(this), this);
        }
    }

    /**
     * Load order list of the first page.
     */
    public void loadFirstPage(Context context) {
        loadOrderPage(context, null);
    }

    /**
     * Load order list of the next page.
     */
    public void loadNextPage(Context context) {
        // Reuses whatever cursor the last history page left behind.
        loadOrderPage(context, lastPagerId);
    }

    /**
     * Load order list of history orders.
     */
    public void loadOrderPage(Context context, String pagerId) {
        if (!GuosenSessionManager.getInstance().isLoggedIn()) {
            GuosenSessionManager.getInstance().openTradePage(context, "TradeOrderListPresenter");
        } else {
            GuosenSessionManager.getInstance().setLoggedIn(true);
            JSONObject body = new JSONObject();
            JsonUtils.put(body, "brkId", 100041);
            JsonUtils.put(body, "custId", GuosenSessionManager.getInstance().getAccountInfo().cusId);
            // A null or empty pagerId is left out of the body, so the server receives a request
            // without a cursor.
            if (!TextUtils.isEmpty(pagerId)) {
                JsonUtils.put(body, "pagerId", pagerId);
            }
            // Asks for 20 orders per page.
            JsonUtils.put(body, "pageSize", 20);
            JSONObject post = RequestWrapper.wrapRequest(body);
            // The callback keeps the pagerId that was sent so it can tell a first page from a
            // later one.
            HttpUtils.postJson(context, UrlHelper.buildPort9013Url("/sf_trade_api/hisOrder"), post, new HisOrderCallback(this, pagerId), this);
        }
    }
}
