package com.valnovan.android.fenjile.trade.presenter;

import com.valnovan.android.fenjile.trade.model.Order;
import com.valnovan.android.fenjile.trade.view.OrderListView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Shows today's orders, or calls onLoadStarted when there are none or the body is null.
 */
class TodayOrderCallback extends ResponseCallback {

    final OrderListPresenter presenter;

    TodayOrderCallback(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            // A null body and an empty list both lead to onLoadStarted, so the view cannot tell them
            // apart.
            if (data == null) {
                ((OrderListView) presenter.view).onLoadStarted();
            } else {
                // The stkOrds field holds a JSON array string parsed into Order objects.
                List<Order> orders = JsonUtils.fromJson(data.optString("stkOrds"), new TodayOrderListType(this).getType());
                if (CollectionUtils.isEmpty(orders)) {
                    ((OrderListView) presenter.view).onLoadStarted();
                } else {
                    ((OrderListView) presenter.view).showOrders(orders);
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorType, String msg) {
        if (presenter.view != null) {
            ((OrderListView) presenter.view).onOrderListError(errorCode, errorType, msg);
        }
    }
}
