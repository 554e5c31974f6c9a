/*
 * Shows the bulk holding stock list for one asset. Its sortable title header is not in this
 * fragment's own view but in the host activity's layout. initLayout binds the list, looks up that
 * title, creates a BulkHoldingStockPresenter for the asset id and wires up the title, scroll and
 * click listeners. Loads go through fetchBulkHoldings, and the presenter answers with
 * showBulkHoldings, showEmpty or onError; these fill or clear the adapter, show or hide the title
 * and set the load state. The presenter's view is attached in onResume and detached in onPause.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.quotation.market.adapter.BulkHoldingStockAdapter;
import com.valnovan.android.fenjile.quotation.market.callback.BulkHoldingView;
import com.valnovan.android.fenjile.quotation.market.model.BulkHoldingModel;
import com.valnovan.android.fenjile.quotation.market.presenter.BulkHoldingStockPresenter;
import com.valnovan.android.fenjile.quotation.market.sort.BulkHoldingSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.market.widget.BulkHoldingStockListTitle;
import com.valnovan.android.libui.horizontalscrollablelist.HorizontalScrollableLinearListView;
import com.valnovan.android.libui.state.StateProvider;

/**
 * 重仓股
 */
public class BulkHoldingStockListFragment extends BaseFragment implements BulkHoldingView {

    private String assetId;

    @Bind(R.id.bulk_holding_stock_list_list)
    HorizontalScrollableLinearListView mList;
    BulkHoldingStockPresenter presenter;
    BulkHoldingStockAdapter adapter;
    /**
     * Can be set from outside; initLayout looks it up only when it is still null.
     */
    public BulkHoldingStockListTitle title;

    public static BulkHoldingStockListFragment newInstance(String assetId) {
        BulkHoldingStockListFragment fragment = new BulkHoldingStockListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("asset_id", assetId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_bulk_holding_stock_list;
    }

    @Override
    public boolean isCompact() {
        return true;
    }

    @Override
    public void initLayout(View view) {
        ButterKnife.bind(this, view);
        // Tries the three title ids in order (the m, a and b detail titles) and keeps the first
        // one found in the host activity's layout.
        if (getActivity() != null && title == null) {
            title = (BulkHoldingStockListTitle) getActivity().findViewById(R.id
                    .frag_m_detail_bulk_holding_list_title);
            if (title == null) {
                title = (BulkHoldingStockListTitle) getActivity().findViewById(R.id
                        .frag_a_detail_bulk_holding_list_title);
                if(title == null){
                    title = (BulkHoldingStockListTitle) getActivity().findViewById(R.id
                            .frag_b_detail_bulk_holding_list_title);
                }
            }
        }
        Bundle args = getArguments();
        if (args != null) {
            // A missing or null asset id becomes an empty string, so the presenter never gets null
            // from here.
            assetId = args.getString("asset_id", "");
        }
        presenter = new BulkHoldingStockPresenter(assetId);
        presenter.setView(this);
        adapter = new BulkHoldingStockAdapter(getActivity(), null);
        mList.setAdapter(adapter);
        title.setListener(new BulkHoldingTitleListener(this));
        mList.setOnHorizontalScrollListener(new BulkHoldingScrollListener(this));
        mList.setOnItemClickListener(new BulkHoldingItemClickListener(this));

        showMessageRes(R.string.empty_no_bulk_holding_stock);
        setLoadState(StateProvider.ViewStatus.LOADING);
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();
        // Assumes initLayout has already created the presenter, since it is used here without a
        // null check.
        presenter.fetchBulkHoldings(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.setView(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showEmpty() {
        //显示为空
        if (adapter != null) {
            // Clears the old rows so that an earlier result is not left in the list behind the
            // empty state.
            adapter.setData(null);
        }
        //为空
        setLoadState(StateProvider.ViewStatus.EMPTY);
    }

    @Override
    public void showBulkHoldings(BulkHoldingModel data, BulkHoldingSortKey sortKey,
                                 SortDirection sortDirection) {
        if (data != null) {
            // A null model leaves the previous rows and the title untouched, but the state still
            // becomes SUCCESS below.
            adapter.setData(data.stk);
        }
        if (title != null && data != null) {
            title.setReportDate(data.reportDate);
            title.applySort(sortKey, sortDirection);
            // The title is only revealed while getUserVisibleHint() is true, so a hidden title stays hidden
            // otherwise.
            if (title.getVisibility() != View.VISIBLE && getUserVisibleHint()) {
                title.setVisibility(View.VISIBLE);
            }
        }
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Override
    public void onError(int code, String error, String message) {
        //隐藏重仓股
        if (adapter != null) {
            adapter.setData(null);
        }
        if (title != null) {
            // On error the title is hidden together with the rows, so no header is left over an
            // empty list.
            title.setVisibility(View.GONE);
        }
        setLoadState(StateProvider.ViewStatus.ERROR);
    }

}
