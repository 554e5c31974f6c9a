/*
 * Base RecyclerView adapter that keeps its own copy of the item list and binds each position
 * through bindItem. createHolder inflates the layout from getItemLayout(viewType), tags the root
 * view with its holder and attaches click and long-click handlers. The handlers read the holder's
 * position when the event fires and pass the matching item to the listeners. The holder caches
 * child views by id.
 */
package com.valnovan.android.fenjile.application.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <T> data list的item类
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected Context context;
    /**
     * Read by ItemClickHandler when a click happens; null means clicks are ignored.
     */
    protected OnItemClickListener<T> itemClickListener;
    /**
     * Read by ItemLongClickHandler; while null, long clicks return false and are not consumed.
     */
    protected OnItemLongClickListener<T> itemLongClickListener;
    /**
     * Package-visible so the click handlers can fetch the clicked item.
     */
    protected List<T> items;


    /**
     * Get the layout resource to inflate for a given view type
     *
     * @param position The view type to query the layout for.
     * @return Returns the Resource layout for Inflate
     */
    public abstract int getItemLayout(int position);

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        // Copies the caller's list, so later changes to it do not reach the adapter; null gives an
        // empty list.
        this.items = items == null ? new ArrayList<T>() : new ArrayList<>(items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast needs holders made by createHolder; a subclass returning another holder type
        // from onCreateViewHolder would fail here.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    public void setItems(List<T> items) {
        // Clears and refills the same list instance, so a reference from getItems() stays current.
        this.items.clear();
        if (items != null) this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list; changing it directly needs a notify call afterwards.
     */
    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        // Out-of-range positions give null, e.g. getItem(-1) or getItem(size).
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(getItemLayout(viewType), parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The tag lets code holding only the root view get back to its holder.
        view.setTag(holder);
        setupListeners(parent, holder);
        return holder;
    }

    protected void setupListeners(ViewGroup parent, ViewHolder holder) {
        // Listeners are attached once per holder, not on every bind.
        holder.itemView.setOnClickListener(new ItemClickHandler(this, holder, parent));
        holder.itemView.setOnLongClickListener(new ItemLongClickHandler(this, holder, parent));
    }

    public void bindHolder(ViewHolder holder, int position) {
        // Unlike getItem, a position outside the list throws here.
        bindItem(position, holder, items.get(position));
    }

    /**
     * bind "数据项"与"一个可见的View"
     * @param position {@link RecyclerView}中的第{@code position}个可见item
     * @param item data list中的第{@code position}个item
     * @param holder {@code parent}中的第{@code position}个可见的view
     */
    public abstract void bindItem(int position, ViewHolder holder, T item);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches findViewById results per id for this row.
         */
        private SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemRootView) {
            super(itemRootView);
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findView(int id) {
            View view = views.get(id);
            // An id not found stores null, so it is looked up again on each call.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // The unchecked cast fails only where the caller assigns the result to a wrong view
            // type.
            return (T) view;
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(ViewGroup parent, View view, T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(ViewGroup parent, View view, T item, int position);
    }
}
