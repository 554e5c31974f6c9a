/*
 * Handles a row's to-top button. It tells the adapter's listener, if one is set, moves the asset
 * from its captured position to index 0, and shows a toast naming the asset.
 */
package com.valnovan.android.fenjile.quotation.optional.adapter;

import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAsset;
import com.valnovan.android.utils.ToastUtils;

class TopClickListener implements View.OnClickListener{

    final OptionalEditAdapter adapter;
    final OptionalAsset asset;
    final int position;

    TopClickListener(OptionalEditAdapter adapter, OptionalAsset item, int position) {
        this.adapter = adapter;
        this.asset = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onTop(asset);
        }
        // With position 0, the move removes and reinserts the same item, so the order stays the
        // same.
        adapter.moveItem(position, 0);
        ToastUtils.show(adapter.context, adapter.context.getString(R.string.already_top, asset.name));
    }
}
