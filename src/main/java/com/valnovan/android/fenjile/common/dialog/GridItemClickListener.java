/*
 * Handles a click on one grid cell: it dismisses the dialog first when the item asks for that,
 * then reports the item's id and the dialog's data to the listener, if one is set.
 */
package com.valnovan.android.fenjile.common.dialog;

import android.view.View;

class GridItemClickListener implements View.OnClickListener {
    final BottomGridOptionDialog.GridItem item;
    final BottomGridOptionDialog dialog;

    GridItemClickListener(BottomGridOptionDialog dialog, BottomGridOptionDialog.GridItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.dismissOnClick) {
            dialog.dismiss();
        }
        if (dialog.listener != null) {
            dialog.listener.onItemClick(dialog, item.id, dialog.data);
        }
    }
}
