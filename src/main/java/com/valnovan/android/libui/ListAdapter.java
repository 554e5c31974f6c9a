package com.valnovan.android.libui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter whose rows all come from one layout; a row's views are looked up once through its
 * ViewHolder and reused when the row is recycled.
 */
public abstract class ListAdapter<T> extends BaseListAdapter<T> {

    public ListAdapter(Context context, List<T> data) {
        super(context, data);
    }

    public abstract int getLayoutId();

    /**
     * Binds the item at position into convertView, which is never null here, and returns the row.
     */
    public abstract View getView(int position, View convertView, ViewHolder holder);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with parent for its layout params but not attached; the list attaches the
            // row itself.
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Rows are only ever made by the branch above, so the tag is always this row's
            // ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        return getView(position, convertView, holder);
    }

    /**
     * Caches the views of one row by id.
     */
    public class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<View>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findView(int id) {
            View view = views.get(id);
            if (view == null) {
                // An id missing from the row stores null, so it is looked up again on every call.
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // The caller picks V; a wrong type fails with ClassCastException where the result is
            // used.
            return (V) view;
        }
    }
}
