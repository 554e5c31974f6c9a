/*
 * Builds and posts two requests for one asset: one loads purchase or redemption details, the other
 * subscribes to a blind-split notification. Each method puts its fields into a JSONObject, wraps
 * it with RequestWrapper and posts it through HttpUtils to a URL built by UrlHelper. The reply
 * goes to a dedicated callback, which reads this presenter's view. Only the detail request passes
 * the presenter as its tag.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.trade.view.PurchaseRedemptionView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

/**
 * 买卖交易Presenter
 */
public class AssetTradePresenter extends BasePresenter<PurchaseRedemptionView> {

    /**
     * 加载申购或赎回信息
     *
     * @param context    上下文
     * @param assetId    资产id
     * @param busType    业务类型
     * @param busRelVal  资产业务关联值，为空时不传
     */
    public void loadFundTradeDetail(Context context, String assetId, String busType, String busRelVal) {
        JSONObject param = new JSONObject();
        JsonUtils.put(param, "assetId", assetId);
        JsonUtils.put(param, "busType", busType);
        // busRelVal is left out of the body when it is null or empty, so the server sees no key
        // instead of a blank value. The callback still receives the raw value and hands it to the
        // view.
        if (!TextUtils.isEmpty(busRelVal)) {
            JsonUtils.put(param, "busRelVal", busRelVal);
        }
        JSONObject request = RequestWrapper.wrapRequest(param);
        // The final argument tags the request with this presenter for cancelRequests. The callback
        // keeps assetId and busRelVal so the view can match the result to the asset it asked
        // about.
        HttpUtils.postJson(context, UrlHelper.buildPort9001Url("/sf_mktinfo_api/getFundTradeDetail"), request, new FundTradeDetailCallback(this, assetId, context, busRelVal), this);
    }

    /**
     * 盲拆通知订阅
     *
     * @param context 上下文
     * @param assetId 基金代码
     */
    public void reserveBlindSplitNotification(Context context, String assetId) {
        JSONObject param = new JSONObject();
        JsonUtils.put(param, "assetId", assetId);
        JSONObject request = RequestWrapper.wrapRequest(param);
        // No tag is passed here, unlike the detail request, and the reply goes only to
        // BlindSplitNotifyCallback.
        HttpUtils.postJson(context, UrlHelper.buildPort9013Url("/sf_trade_api/reserveBlindSplitNotification"), request, new BlindSplitNotifyCallback(this, assetId));
    }

    /**
     * 取消请求
     */
    public void cancelRequests() {
        // Cancels what HttpUtils holds under this presenter as tag, meaning the requests posted
        // with this as their final argument.
        HttpUtils.cancelRequest(this);
    }
}
