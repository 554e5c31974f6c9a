/*
 * Presenter callbacks for a paged order list. showOrders delivers the first page and
 * showMoreOrders later pages, while onLoadStarted and onLoadFinished bracket each load.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.trade.model.Order;

import java.util.List;

public interface OrderListView extends MvpView {

    void showOrders(List<Order> orders);

    void onOrderListError(int resultCode, String errorTitle, String errorMsg);

    void onLoadStarted();

    void showMoreOrders(List<Order> moreOrders);
    void onLoadFinished();
}
