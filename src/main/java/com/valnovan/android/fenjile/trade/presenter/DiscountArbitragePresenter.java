/*
 * Requests an arbitrage calculation for a related asset and keeps at most one such request in
 * flight. Each load cancels the previous request, clears the cached result and shows the loading
 * state. It then posts a new request whose callback receives this presenter.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.model.DiscountArbitrageCalcResult;
import com.valnovan.android.fenjile.trade.view.DiscountArbitrageView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

/**
 * 折价套利
 */
public class DiscountArbitragePresenter extends BasePresenter<DiscountArbitrageView> {
    /**
     * Handle of the latest posted request, kept so the next load can cancel it.
     */
    private com.android.volley.Request request;
    /**
     * Reset to null at the start of every load. Being protected, it is reachable from this package
     * and from subclasses.
     */
    protected DiscountArbitrageCalcResult result;

    /**
     * 加载
     *
     * @param context    上下文
     * @param relAssetId 关联资产id
     */
    public void loadArbitrageCalc(Context context, String relAssetId) {
        // 取消上一次未完成的请求
        if (request != null) {
            // Cancelling first means a reply for an earlier relAssetId is not delivered after a
            // newer request has started.
            request.cancel();
        }
        result = null;
        if (view != null) {
            view.showLoading(true);
        }
        JSONObject param = new JSONObject();
        JsonUtils.put(param, "brkId", 100041);
        JsonUtils.put(param, "custId", GuosenSessionManager.getInstance().getAccountInfo().cusId);
        JsonUtils.put(param, "relAssetId", relAssetId);
        // This local request holds the JSON body and shadows the field. The field is set on the
        // next line from the value postJson returns.
        JSONObject request = RequestWrapper.wrapRequest(param);
        this.request = HttpUtils.postJson(context, UrlHelper.buildPort9013Url("/sf_trade_api/arbitrageCalc"), request, new DiscountArbitrageCallback(this), this);
    }
}
