/*
 * Shows history orders in a paged list. initLayout creates the presenter and an adapter with no
 * data, sets the empty-list message and enters the LOADING state. onLoadingStarted asks for the
 * first page and onRefresh asks for the next one. The presenter answers through the view
 * callbacks: showOrders replaces the adapter data, showMoreOrders appends to it, onLoadFinished
 * ends loading with a no-more-data toast, and onOrderListError switches to the ERROR state.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.trade.adapter.OrderAdapter;
import com.valnovan.android.fenjile.trade.model.Order;
import com.valnovan.android.fenjile.trade.presenter.OrderListPresenter;
import com.valnovan.android.fenjile.trade.view.OrderListView;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;
import com.valnovan.android.utils.ToastUtils;

import java.util.List;

public class HistoryOrderActivity extends BaseActivity implements OrderListView {
    @Bind(R.id.single_list)
    ListView mList;

    private OrderAdapter adapter;
    private OrderListPresenter presenter;

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_list;
    }

    @Override
    public void initLayout(View contentView) {
        ButterKnife.bind(this);

        presenter = new OrderListPresenter();
        presenter.setView((OrderListView) this);
        // The adapter starts with null data and is filled by showOrders.
        adapter = new OrderAdapter(this, null);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new HistoryOrderItemClickListener(this));
        showMessageRes(R.string.list_his_order_empty);
        setLoadState(ViewStatus.LOADING);
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();
        // The presenter exists only after initLayout, hence the null check.
        if (presenter != null) {
            presenter.loadFirstPage(this);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh loads the next page instead of reloading; results arrive through showMoreOrders
        // or onLoadFinished.
        super.onRefresh();
        if (presenter != null) {
            presenter.loadNextPage(this);
        }
    }

    @Override
    public void onLoadStarted() {
        setLoadState(ViewStatus.EMPTY);
    }

    @Override
    public void showOrders(List<Order> orders) {
        setLoadState(ViewStatus.SUCCESS);
        adapter.setData(orders);
    }

    @Override
    public void onOrderListError(int code, String title, String info) {
        setLoadState(ViewStatus.ERROR);
        ErrorProcessor.showError(this, code, title, info);
    }

    /**
     * Runs when the presenter has no more pages: loading stops and a toast reports it, and no rows
     * are added.
     */
    @Override
    public void onLoadFinished() {
        finishLoading();
        ToastUtils.show(this, getString(R.string.no_more_data));
    }

    @Override
    public void showMoreOrders(List<Order> orders) {
        finishLoading();
        adapter.addData(orders);
    }
}
