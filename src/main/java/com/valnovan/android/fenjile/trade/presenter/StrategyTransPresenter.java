/*
 * Loads the result of one strategy transaction by id. The parsed StrategyTransResult is kept in a
 * package-visible field that StrategySubTransCallback fills in. getRelMkt reads that cached
 * result, so its value reflects the most recent reply that was handled with a view attached.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.model.StrategyTransResult;
import com.valnovan.android.fenjile.trade.view.StrategyResultView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class StrategyTransPresenter extends BasePresenter<StrategyResultView> {
    /**
     * Package-private so the callback can assign it. It stays null until a load succeeds while a
     * view is attached.
     */
    StrategyTransResult result;

    /**
     * 加载策略交易结果数据
     *
     * @param context
     * @param stgTransId
     */
    public void loadStrategySubTrans(Context context, long stgTransId) {
        JSONObject param = new JSONObject();
        JsonUtils.put(param, "stgTransId", stgTransId);
        JsonUtils.put(param, "brkId", 100041);
        // No login check runs before this line, so getAccountInfo() must already return an account
        // when this method is called.
        JsonUtils.put(param, "custId", GuosenSessionManager.getInstance().getAccountInfo().cusId);
        JSONObject request = RequestWrapper.wrapRequest(param);
        HttpUtils.postJson(context, UrlHelper.buildPort9013Url("/sf_trade_api/getStgSubTrans"), request, new StrategySubTransCallback(this, stgTransId), this);
    }

    public String getRelMkt() {
        // Gives an empty string while no result exists; once a result is set, relMkt is returned
        // exactly as parsed.
        return result == null ? "" : result.relMkt;
    }
}
