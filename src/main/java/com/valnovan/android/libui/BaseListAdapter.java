package com.valnovan.android.libui;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items that it owns; the list is never null, so subclasses may edit data
 * directly and then call notifyDataSetChanged.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;

    /**
     * The adapter's own list: callers' lists are copied into it and never kept.
     */
    public List<T> data = new ArrayList<T>();

    public BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        if (data != null) {
            // Copied, so later changes to the caller's list do not reach the adapter unnoticed.
            this.data.addAll(data);
        }
    }

    /**
     * Replaces the items with a copy of the given list; null empties the adapter.
     */
    public void setData(List<T> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Appends the given items after the current ones.
     */
    public void addData(List<T> data) {
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // A position outside the items removes nothing, but the change is still reported.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Null for a position outside the items, e.g. a footer row's position.
     */
    @Override
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }
}
