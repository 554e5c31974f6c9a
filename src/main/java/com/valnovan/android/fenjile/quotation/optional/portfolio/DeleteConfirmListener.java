package com.valnovan.android.fenjile.quotation.optional.portfolio;

import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * Positive-button handler for the dialog built by OptionalStockPresenter.confirmDelete; it holds
 * the ids and context needed to submit the delete later.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final OptionalStockPresenter owner;
    final Context context;
    final List assetIds;


    DeleteConfirmListener(OptionalStockPresenter owner, Context context, List assetIds) {
        this.owner = owner;
        this.context = context;
        this.assetIds = assetIds;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored; isTotalUpdate 0 makes this a partial change, and a guest
        // user gets a login dialog instead of a request.
        owner.submitStockChange(context, assetIds, OptionalStockPresenter.REQUEST_PARAM_HANDLE_TYPE_DELETE, 0);
    }
}
