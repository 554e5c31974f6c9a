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
     * The position is read at click time, so it matches items after moves; an invalid position
     * makes get throw.
     */
    @Override
    public void onClick(View item) {
        if (adapter.itemClickListener != null) {
            int pos = holder.getAdapterPosition();
            adapter.itemClickListener.onItemClick(parent, item, adapter.items.get(pos), pos);
        }
    }

}
