/*
 * Turns the multiOrder response into a list of order results. It reports them to the OrderListView
 * either as a plain list or as an error with the list attached.
 */
package com.valnovan.android.fenjile.guosen.presenter;

import android.text.TextUtils;

import com.valnovan.android.fenjile.guosen.model.GSOrderResult;
import com.valnovan.android.fenjile.guosen.view.OrderListView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.JsonCallback;

import java.util.Collections;
import java.util.List;

class OrderResponseHandler extends JsonCallback {
    final GSTradeApi api;
    final OrderListView callback;

    OrderResponseHandler(GSTradeApi api, OrderListView callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        if (callback != null) {
            List<GSOrderResult> list = null;
            try {
                // A parse exception leaves list null, which then counts as a failed batch with no
                // orders.
                list = JsonUtils.fromJson(result, new OrderListTypeToken(this).getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String orgMsg = "";
            int orgCode = -1;
            // the batch counts as failed only if every order has status "F"; so does a body that
            // gives no list
            boolean hasError = true;
            // With statuses [F, F], hasError stays true and the second order's orgcode and orgmsg
            // are reported. With [F, S], the loop breaks at the second order and the list is shown
            // normally. With a null or empty list, orgCode stays -1.
            for (GSOrderResult orderResult : list != null ? list : Collections.<GSOrderResult>emptyList()) {
                if (!TextUtils.equals(orderResult.status, "F")) {
                    hasError = false;
                    break;
                } else {
                    orgMsg = orderResult.orgmsg;
                    orgCode = orderResult.orgcode;
                }
            }
            if (hasError) {
                callback.showOrdersWithError(orgCode, "D", orgMsg, list);
            } else {
                callback.showOrders(list);
            }
        }
    }

    @Override
    public void onError(int code, String tag, String description) {
        if (callback != null) {
            switch (code) {
                // Code -2 clears the shown orders instead of showing an error. Any other code
                // shows the error with a null list.
                case -2:
                    callback.clearOrders();
                    break;
                default:
                    callback.showOrdersWithError(code, tag, description, null);
                    break;
            }
        }
    }
}
