package com.valnovan.android.fenjile.application.base;

import android.view.View;
import android.view.ViewGroup;

class ItemClickHandler implements View.OnClickListener {
    final BaseRecyclerAdapter adapter;
    final BaseRecyclerAdapter.ViewHolder holder;
    final ViewGroup parent;

    ItemClickHandler(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, ViewGroup parent) {
        this.adapter = adapter;
        this.holder = holder;
        this.parent = parent;
    }

    /**
     * The position is read at click time, so it matches items after moves; a click with no
     * valid position is ignored.
     */
    @Override
    public void onClick(View item) {
        if (adapter.itemClickListener != null) {
            int pos = holder.getAdapterPosition();
            if (pos < 0) return;
            adapter.itemClickListener.onItemClick(parent, item, adapter.items.get(pos), pos);
        }
    }

}
