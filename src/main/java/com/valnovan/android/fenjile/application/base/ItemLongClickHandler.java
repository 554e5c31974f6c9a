/*
 * Long-click handler for an adapter row. When pressed, it reads the holder's position at that
 * moment, looks up that item and forwards it to the adapter's long-click listener, whose return
 * value decides whether the event is consumed.
 */
package com.valnovan.android.fenjile.application.base;

import android.view.View;
import android.view.ViewGroup;

class ItemLongClickHandler implements View.OnLongClickListener {
    final BaseRecyclerAdapter adapter;
    final BaseRecyclerAdapter.ViewHolder holder;
    final ViewGroup parent;

    ItemLongClickHandler(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, ViewGroup parent) {
        this.adapter = adapter;
        this.holder = holder;
        this.parent = parent;

    }

    @Override
    public boolean onLongClick(View item) {
        if (adapter.itemLongClickListener != null) {
            int pos = holder.getAdapterPosition();
            // A holder without a valid position, such as -1 during removal, returns false so the
            // event is not consumed.
            if (pos < 0) return false;
            return adapter.itemLongClickListener.onItemLongClick(parent, item, adapter.items.get(pos), pos);
        } else
            return false;
    }

}
