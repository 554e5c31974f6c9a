/*
 * Forwards each drag-and-drop from the list to the activity's adapter, which moves the row from
 * index from to index to, and then marks the order as changed.
 */
package com.valnovan.android.fenjile.quotation.optional.activity;

import com.mobeta.android.dslv.DragSortListView;

class OptionalEditDropHandler implements DragSortListView.DropListener {
    final OptionalEditActivity activity;

    OptionalEditDropHandler(OptionalEditActivity optionalEditActivity) {
        activity = optionalEditActivity;
    }

    @Override
    public void drop(int from, int to) {
        activity.adapter.moveItem(from, to);
        activity.orderChanged = true;
    }
}
