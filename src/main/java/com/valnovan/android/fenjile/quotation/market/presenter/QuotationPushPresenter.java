/*
 * Supplies a QuotationView with quotes, both from a one-off HTTP request and from socket pushes.
 * fetchQuotes posts the asset ids and optional field ids, and QuotationRequestCallback handles the
 * reply. subscribePush asks the SocketPresenter to subscribe, using this object's hashCode as the
 * tag that QuotationPushListener later matches against each packet. detachView detaches the
 * SocketPresenter and removes the push listener from SocketManager.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.quotation.market.callback.QuotationView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuotationPushPresenter extends BasePresenter<QuotationView> {

    private SocketPresenter pushClient = new SocketPresenter();
    /**
     * This listener only accepts packets tagged with this presenter's hashCode, and this same
     * instance is the one removed from SocketManager below.
     */
    NoOpListener pushListener = new QuotationPushListener(this);

    @Override
    public void detachView() {
        super.detachView();
        if (null != pushClient) {
            pushClient.detachView();
        }
        SocketManager.getInstance().removeListener(pushListener);
    }

    /**
     * fields is optional: a null or empty array leaves the fields key out of the request, while
     * {1, 5} adds "fields": [1, 5] next to assetIds.
     */
    public void fetchQuotes(Context context, List<String> codes, int[] fields) {
        JSONObject request = new JSONObject();
        JsonUtils.put(request, "assetIds", codes);
        if (null != fields && fields.length > 0) {
            JSONArray array = new JSONArray();
            for (int field : fields) {
                array.put(field);
            }
            JsonUtils.put(request, "fields", array);
        }
        JSONObject params = RequestWrapper.wrapRequest(request);
        HttpUtils.postJson(context, UrlHelper.buildPort9001Url("/sf_mktinfo_api/get_quot"),
            params, new QuotationRequestCallback(this, context), this);
    }

    /**
     * Does nothing without a client or context. The tag passed is the decimal hashCode string that
     * QuotationPushListener compares each packet against.
     */
    public void subscribePush(Context context, List<Short> pushTypes, List<String> codeList) {
        if (null == pushClient || null == context) {
            return;
        }
        pushClient.subscribe(context, pushTypes, codeList, String.valueOf(hashCode()),
            new DelayedUnsubscribeTask(this, context));
    }

    /**
     * Removes pushListener from SocketManager before asking the client to unsubscribe with the
     * same tag, so pushes that arrive in between no longer reach this listener.
     */
    public void subscribeQuotePush(Context context, List<Short> pushTypes, List<String> codeList) {
        if (null == pushClient || null == context) {
            return;
        }
        SocketManager.getInstance().removeListener(pushListener);
        pushClient.unsubscribe(context, "P", pushTypes, codeList, String.valueOf(hashCode()));
    }
}
