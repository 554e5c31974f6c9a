/*
 * Opens the asset detail for a tapped row of the bulk holding list, using the fragment's activity
 * as context. A null item at that position is ignored.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.quotation.market.model.BulkHoldingModel;
import com.valnovan.android.libui.LinearListView;

class BulkHoldingItemClickListener implements LinearListView.ItemClickListener
{
    final BulkHoldingStockListFragment fragment;

    @Override
    public void onItemClick(LinearListView linearlistview, View view, int i, long l)
    {
        // The adapter field is read on every click, so it must already be set on the fragment, and
        // the position must index that adapter's items.
        BulkHoldingModel.BulkHoldingStock bulkholdingstock = (BulkHoldingModel.BulkHoldingStock)fragment.adapter.getItem(i);
        if(bulkholdingstock != null)
            AssetUtils.openAssetDetail(fragment.getActivity(), bulkholdingstock);
    }

    BulkHoldingItemClickListener(BulkHoldingStockListFragment bulkholdingstocklistfragment) {
        this.fragment = bulkholdingstocklistfragment;
    }
}
