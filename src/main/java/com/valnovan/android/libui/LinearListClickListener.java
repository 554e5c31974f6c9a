package com.valnovan.android.libui;

import android.view.View;

/**
 * Reports a click on one child of the list view as an item click at that child's index.
 */
class LinearListClickListener implements View.OnClickListener {
    final LinearListView listView;
    final View itemView;

    LinearListClickListener(LinearListView listView, View itemView) {
        this.listView = listView;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so a listener set after binding still gets the click.
        if (listView.getOnItemClickListener() != null) {
            // The index is found at click time, so it is still right after children are rebound.
            int position = listView.indexOfChild(itemView);
            listView.getOnItemClickListener().onItemClick(listView, itemView, position, listView.adapter.getItemId(position));
        }
    }
}
