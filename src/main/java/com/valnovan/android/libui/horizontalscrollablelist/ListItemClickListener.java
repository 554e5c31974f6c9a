/*
 * Click handler bound to one item view; on click it asks the list view for that view's position
 * and item id and passes both to the list's item click listener, if one is set.
 */
package com.valnovan.android.libui.horizontalscrollablelist;

import android.view.View;

class ListItemClickListener implements View.OnClickListener {

	final HorizontalScrollableListView listView;
	final View itemView;

	ListItemClickListener(HorizontalScrollableListView itemList, View itemView) {
		this.listView = itemList;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		if (listView.getOnItemClickListener() != null) {
			// The position is computed at click time rather than captured when the listener is
			// created.
			int position = listView.getPositionForView(itemView);
			listView.getOnItemClickListener().onItemClick(listView, itemView, position, listView.getItemIdAtPosition(position));
		}
	}
}
