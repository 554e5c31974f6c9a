/*
 * Handles callbacks from the component stock list title. A horizontal scroll of the title is
 * mirrored onto the list. A sort change updates the presenter, cancels its request, clears the
 * rows, refreshes the title's sort indicator and puts the fragment into its loading state.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.quotation.market.sort.SortField;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.quotation.market.widget.IndexComponentStockListTitle;
import com.valnovan.android.libui.state.StateProvider;

class IndexComponentStockListCallbacks implements IndexComponentStockListTitle.SortListener {
    final IndexComponentStockListFragment fragment;

    IndexComponentStockListCallbacks(IndexComponentStockListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(View v, int scrollX, int scrollY, int
            oldScrollX, int oldScrollY) {
        // Only the X offset is passed on, which keeps the title columns and list columns aligned
        // horizontally.
        fragment.mList.setHorizontalScrollPosition(scrollX);
    }

    @Override
    public void onSortChanged(SortField field) {
        // Without a presenter or a field there is nothing to apply, so the title and the list stay
        // unchanged.
        if (fragment.presenter == null || field == null) {
            return;
        }
        fragment.presenter.setSortField(fragment.getContext(), field);
        // The sort is applied first and the request in flight is cancelled afterwards, so the next
        // load starts fresh under the new sort.
        HttpUtils.cancelRequest(fragment.presenter);

        // Clearing the adapter drops rows that were sorted the old way. A null adapter is skipped.
        if (fragment.stockListAdapter != null) {
            fragment.stockListAdapter.setData(null);
        }
        // The direction shown is read back from the presenter after setSortField, so the title
        // reflects whatever the presenter chose.
        fragment.stockListTitle.setSortState(field, fragment.presenter
                .getSortDirection());
        fragment.setLoadState(StateProvider.ViewStatus.LOADING);
    }
}
