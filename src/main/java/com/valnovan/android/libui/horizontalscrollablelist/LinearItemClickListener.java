/*
 * Click handler bound to one item view of a horizontal linear list; on click it reports the item's
 * child index and an id to the list's item click listener, and does nothing when no listener is
 * set.
 */
package com.valnovan.android.libui.horizontalscrollablelist;

import android.view.View;

class LinearItemClickListener implements View.OnClickListener {

    final HorizontalScrollableLinearListView listView;
    final View itemView;

    LinearItemClickListener(HorizontalScrollableLinearListView listView, View itemView) {
        this.listView = listView;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (listView.getOnItemClickListener() != null){
            // The position is the item's index among the list's direct children, so it shifts when
            // earlier children are added or removed.
            int position = listView.indexOfChild(itemView);
            // Without an adapter the id falls back to the position, so the third child reports
            // position 2 and id 2.
            listView.getOnItemClickListener().onItemClick(listView, itemView, position, listView.adapter == null ? position: listView.adapter.getItemId(position));
        }
    }
}
