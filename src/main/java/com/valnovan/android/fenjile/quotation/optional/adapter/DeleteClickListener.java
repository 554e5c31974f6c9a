/*
 * Handles a tap on a row's delete button by showing a confirmation dialog that names the asset.
 * The dialog's DeleteConfirmListener reads this object's adapter, asset and position to do the
 * removal.
 */
package com.valnovan.android.fenjile.quotation.optional.adapter;

import android.app.Activity;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.util.DialogHelper;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAsset;
import com.valnovan.android.utils.ResourceUtils;

class DeleteClickListener implements View.OnClickListener {

    final OptionalEditAdapter adapter;
    final OptionalAsset asset;
    /**
     * Captured when the row was bound in getView, and used as it stands when the dialog is
     * confirmed.
     */
    final int position;

    DeleteClickListener(OptionalEditAdapter adapter, OptionalAsset item, int position) {

        this.adapter = adapter;
        this.position = position;
        this.asset = item;
    }

    @Override
    public void onClick(View v) {
        //删除
        DialogHelper.showConfirmDialog((Activity) adapter.context,
                ResourceUtils.getString(R.string.del_optional_tips, asset.name),
                new DeleteConfirmListener(this)
        );
    }

}
