/*
 * Posts subscribe and unsubscribe requests over HTTP for socket push data, keyed on SocketClient's
 * current channel id. Both methods return without a request when no channel id exists. Each
 * request carries the channel id, the optional asset ids and tag, the function ids and a fresh
 * sequence number. Subscribe results go through SubscribeCallback to the given listener, or to
 * this presenter's view when the listener is null. Unsubscribe results go through
 * UnsubscribeCallback to the view.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.quotation.market.callback.LoadingView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.fenjile.utils.network.SocketClient;
import com.valnovan.android.utils.Logger;

import java.util.List;

import org.json.JSONObject;

public class SocketPresenter extends BasePresenter<LoadingView> {

    /**
     * 订阅
     * @param context   上下文
     * @param type      订阅类型，数组传入
     * @param assetIds  订阅资产id列表
     * @param tag       在http请求时候的tag
     */
    public void subscribe(Context context, List<Short> type, List<String> assetIds, String tag, LoadingView listener) {
        // Without a channel id, nothing is posted and no callback runs. A caller's listener never
        // gets showLoading, so FundListPresenter never adds its socket listener.
        if(TextUtils.isEmpty(SocketClient.getChannelId())) {
            Logger.debug("SocketPresenter", "channelId为空，即socket未登录！");
            return;
        }

        JSONObject requestBody = new JSONObject();
        JsonUtils.put(requestBody, "chnId", SocketClient.getChannelId());
        // A null or empty id list leaves out the key, and an empty tag is left out as well.
        if(assetIds != null && assetIds.size() > 0) {
            JsonUtils.put(requestBody, "assetIds", assetIds);
        }
        if(!TextUtils.isEmpty(tag)) {
            JsonUtils.put(requestBody, "tag", tag);
        }
        // SocketClient.putFunIds writes the requested function ids into the body.
        SocketClient.putFunIds(requestBody, type);
        // Each request takes a new sequence number.
        JsonUtils.put(requestBody, "reqNo", SocketClient.nextSequence());

        JSONObject param = RequestWrapper.wrapRequest(requestBody);
        HttpUtils.postJson(context, UrlHelper.buildPort9001Url("/sf_mktinfo_api/subscribe"), param, new SubscribeCallback(this, listener), this);
    }

    /**
     * 退订
     * @param context   上下文
     * @param pushType  推送类型
     * @param funcList  订阅类型，数组传入
     * @param assetIds  订阅资产id列表
     * @param tag       标识（例如传入时间戳），通过Http接口订阅时填入
     */
    public void unsubscribe(Context context, String pushType, List<Short> funcList, List<String> assetIds, String tag) {
        // Same check as in subscribe: the method returns without posting and without notifying the
        // view.
        if(TextUtils.isEmpty(SocketClient.getChannelId())) {
            Logger.debug("SocketPresenter", "channelId为空，即socket未登录！");
            return;
        }

        JSONObject requestBody = new JSONObject();
        JsonUtils.put(requestBody, "chnId", SocketClient.getChannelId());
        if(assetIds != null && assetIds.size() > 0) {
            JsonUtils.put(requestBody, "assetIds", assetIds);
        }
        if(!TextUtils.isEmpty(tag)) {
            JsonUtils.put(requestBody, "tag", tag);
        }
        // FundListPresenter passes "P" here.
        JsonUtils.put(requestBody, "type", pushType);
        SocketClient.putFunIds(requestBody, funcList);
        JsonUtils.put(requestBody, "reqNo", SocketClient.nextSequence());

        JSONObject param = RequestWrapper.wrapRequest(requestBody);
        // There is no listener parameter, so the result can reach only this presenter's view.
        HttpUtils.postJson(context, UrlHelper.buildPort9001Url("/sf_mktinfo_api/unsubscribe"), param, new UnsubscribeCallback(this), this);
    }
}
