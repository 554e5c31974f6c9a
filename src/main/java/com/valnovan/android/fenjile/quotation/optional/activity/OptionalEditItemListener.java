/*
 * Receives to-top and delete events from the edit adapter and only marks the activity's order as
 * changed. The adapter itself does the move or removal right after calling these hooks.
 */
package com.valnovan.android.fenjile.quotation.optional.activity;

import com.valnovan.android.fenjile.quotation.optional.adapter.OptionalEditAdapter;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAsset;

class OptionalEditItemListener implements OptionalEditAdapter.OptionalEditListener {
    final OptionalEditActivity activity;

    OptionalEditItemListener(OptionalEditActivity optionalEditActivity) {
        activity = optionalEditActivity;
    }

    @Override
    public void onTop(OptionalAsset assetId) {
        activity.orderChanged = true;
    }

    @Override
    public void onDelete(OptionalAsset assetId) {
        activity.orderChanged = true;
    }
}
