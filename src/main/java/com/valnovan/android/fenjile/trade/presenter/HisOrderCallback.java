/*
 * Handles one page of the history order list. The cursor given at construction picks the branch:
 * without it the reply is a first page shown with showOrders, and with it the reply is appended
 * with showMoreOrders. After a non-empty page, the last order's pagerId becomes the presenter's
 * cursor for the next request.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.text.TextUtils;

import com.valnovan.android.fenjile.trade.model.Order;
import com.valnovan.android.fenjile.trade.view.OrderListView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

import org.json.JSONObject;

class HisOrderCallback extends ResponseCallback {

    final OrderListPresenter presenter;
    /**
     * Cursor that the request was sent with; null or empty marks the first page.
     */
    final String pagerId ;

    HisOrderCallback(OrderListPresenter presenter, String pagerId) {
        this.presenter = presenter;
        this.pagerId = pagerId;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            // No cursor means first page: empty results call onLoadStarted instead of onLoadFinished.
            if (TextUtils.isEmpty(pagerId)) {
                if (data == null) {
                    ((OrderListView) presenter.view).onLoadStarted();
                } else {
                    // Orders are read from the stkOrds field; if that field is missing, optString
                    // yields an empty string.
                    List<Order> orders = JsonUtils.fromJson(data.optString("stkOrds"),
                            new FirstPageOrderListType(this).getType());
                    if (CollectionUtils.isEmpty(orders)) {
                        ((OrderListView) presenter.view).onLoadStarted();
                    } else {
                        // The cursor comes from the last order in the page. For example, a page
                        // whose last order has pagerId p20 makes the next loadNextPage send p20.
                        presenter.lastPagerId = orders.get(orders.size() - 1).pagerId;
                        ((OrderListView) presenter.view).showOrders(orders);
                    }
                }
            } else {
                // On a later page, a null body or an empty list is taken as the end of the list
                // and calls onLoadFinished.
                if (data == null) {
                    ((OrderListView) presenter.view).onLoadFinished();
                } else {
                    List<Order> orders = JsonUtils.fromJson(data.optString("stkOrds"),
                            new NextPageOrderListType(this).getType());
                    if (CollectionUtils.isEmpty(orders)) {
                        ((OrderListView) presenter.view).onLoadFinished();
                    } else {
                        // Each non-empty later page moves the cursor forward the same way as the
                        // first page.
                        presenter.lastPagerId = orders.get(orders.size() - 1).pagerId;
                        ((OrderListView) presenter.view).showMoreOrders(orders);
                    }
                }
            }
        }
    }

    /**
     * Errors go to onOrderListError for first and later pages alike.
     */
    @Override
    public void onError(int errorCode, String errorType, String msg) {
        if (presenter.view != null) {
            ((OrderListView) presenter.view).onOrderListError(errorCode, errorType, msg);
        }
    }
}
