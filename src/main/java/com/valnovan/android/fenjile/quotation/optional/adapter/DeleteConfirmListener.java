/*
 * Runs when the delete confirmation is clicked: it notifies the adapter's listener, if one is set,
 * and then removes the row at the position its parent captured.
 */
package com.valnovan.android.fenjile.quotation.optional.adapter;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;
    DeleteConfirmListener(DeleteClickListener parent){
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (parent.adapter.listener != null) {
            parent.adapter.listener.onDelete(parent.asset);
        }
        parent.adapter.removeItem(parent.position);
    }
}
