/*
 * Opens the asset detail screen for the component stock row the user taps, using the fragment's
 * activity as the context.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.common.model.SortStock;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.libui.LinearListView;

class IndexComponentStockItemClickListener implements LinearListView.ItemClickListener {
    final IndexComponentStockListFragment fragment;

    IndexComponentStockItemClickListener(IndexComponentStockListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // The cast relies on the stock list adapter holding SortStock items. A null item is
        // skipped, so no screen opens.
        SortStock ss = (SortStock) fragment.stockListAdapter.getItem(position);
        if (ss != null) {
            AssetUtils.openAssetDetail(fragment.getActivity(), ss);
        }
    }
}
