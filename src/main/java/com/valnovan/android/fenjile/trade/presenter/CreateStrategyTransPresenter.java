/*
 * Creates a strategy transaction, either a buy ("C") with a quantity or a sell ("D") without one.
 * It builds a single-asset target list, adds broker and customer ids, and posts the wrapped body.
 * The view's loading state is switched on here and switched off by StrategyTransCallback on every
 * reply.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.view.StrategyTransView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateStrategyTransPresenter extends BasePresenter<StrategyTransView> {

    public void buyStrategy(Context context, String assetId, String buyQty) {
        // Buy uses stgType "C" and sends the quantity as given, as a string.
        createStrategyTrans(context, "C", assetId, buyQty);
    }

    public void sellStrategy(Context context, String assetId) {
        // Sell uses stgType "D" with a null quantity, so the target carries only assetId.
        createStrategyTrans(context, "D", assetId, null);
    }

    /**
     * Builds a body such as
     * {"target":[{"assetId":"A","qty":"100"}],"stgType":"C","brkId":100041,"custId":...}, then
     * wraps it before posting.
     */
    public void createStrategyTrans(Context context, String stgType, String assetId, String qty) {
        if (view != null) {
            view.showLoading(true);
        }

        JSONObject jsonObject = new JSONObject();

        JSONArray array = new JSONArray();
        JSONObject body2 = new JSONObject();
        JsonUtils.put(body2, "assetId", assetId);
        // A null or empty qty leaves the key out altogether rather than sending an empty value.
        if (!TextUtils.isEmpty(qty)) {
            JsonUtils.put(body2, "qty", qty);
        }
        array.put(body2);

        JsonUtils.put(jsonObject, "target", array);
        JsonUtils.put(jsonObject, "stgType", stgType);

        JsonUtils.put(jsonObject, "brkId", 100041);
        JsonUtils.put(jsonObject, "custId", GuosenSessionManager.getInstance().getAccountInfo().cusId);

        jsonObject = RequestWrapper.wrapRequest(jsonObject);
        HttpUtils.postJson(context, UrlHelper.buildPort9013Url("/sf_trade_api/createStgTrans"), jsonObject, new StrategyTransCallback(this), this);
    }
}
