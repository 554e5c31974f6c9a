package com.valnovan.android.libui;

import android.database.DataSetObserver;

/**
 * Rebuilds the list view's children when its adapter reports a change.
 */
class LinearListObserver extends DataSetObserver {
    final LinearListView listView;

    LinearListObserver(LinearListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        // Both a change and an invalidation rebuild the rows from the adapter.
        listView.bindChildren();
    }

    @Override
    public void onInvalidated() {
        listView.bindChildren();
    }
}
