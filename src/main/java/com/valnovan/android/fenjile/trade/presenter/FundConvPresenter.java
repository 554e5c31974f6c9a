/*
 * Posts a request for the details of splitting or combining a fund asset. The reply goes through
 * FundConvCallback to the SplitCombineView. The request is tagged with this presenter, so
 * HttpUtils can cancel it by that tag.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.trade.view.SplitCombineView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

/**
 * 分拆合并Presenter
 */
public class FundConvPresenter extends BasePresenter<SplitCombineView> {

    /**
     * 加载
     *
     * @param context   上下文
     * @param assetId   资产id
     * @param busType   业务类型
     * @param convQty   转换数量，为空时不传
     */
    public void loadFundConvDetail(Context context, String assetId, String busType, String convQty) {
        JSONObject param = new JSONObject();
        JsonUtils.put(param, "assetId", assetId);
        JsonUtils.put(param, "busType", busType);
        // convQty is sent only when it is non-empty, so a load without a quantity omits the key.
        // The callback still receives the original value.
        if (!TextUtils.isEmpty(convQty)) {
            JsonUtils.put(param, "convQty", convQty);
        }
        JSONObject request = RequestWrapper.wrapRequest(param);
        HttpUtils.postJson(context, UrlHelper.buildPort9001Url("/sf_mktinfo_api/getFundConvDetail"), request, new FundConvCallback(this, assetId, context, convQty), this);
    }

}
