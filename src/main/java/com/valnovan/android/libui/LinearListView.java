package com.valnovan.android.libui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 功能描述: LinearLayout holding one child per adapter item, for short lists inside a scrolling
 * page. The children are rebuilt whenever the adapter's data changes.
 */
public class LinearListView extends LinearLayout {

    public interface ItemClickListener {
        void onItemClick(LinearListView parent, View view, int position, long id);
    }

    /**
     * Namespace for reading android:orientation from the layout attributes.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public android.widget.ListAdapter adapter;

    private ItemClickListener itemClickListener;

    private final LinearListObserver observer = new LinearListObserver(this);

    public LinearListView(Context context) {
        this(context, null);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows stack vertically unless the layout file asks for another orientation.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public void setAdapter(android.widget.ListAdapter adapter) {
        if (this.adapter != null) {
            // The old adapter's later changes must no longer rebuild this view.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // Rows of the previous adapter are not reused as convert views of the new one.
        removeAllViews();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        bindChildren();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    /**
     * Rebinds a child per item, reusing the existing child at the same index as convert view, and
     * drops the children past the item count.
     */
    void bindChildren() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The child already at index i is offered as the convert view, so an adapter that
            // reuses it keeps the row in place.
            View oldChild = i < getChildCount() ? getChildAt(i) : null;
            View child = adapter.getView(i, oldChild, this);
            if (child != oldChild) {
                if (oldChild != null) {
                    // A new view replaces the old one at the same index, so the children stay in
                    // item order.
                    removeViewAt(i);
                }
                addView(child, i);
            }
            setupChild(child);
        }
        if (getChildCount() > count) {
            // Children past the item count are dropped, e.g. 5 children and 3 items removes
            // children 3 and 4.
            removeViews(count, getChildCount() - count);
        }
    }

    /**
     * Called for each bound child; here it makes the child report its clicks as item clicks.
     */
    protected void setupChild(View child) {
        // A new listener replaces the previous one on every bind.
        child.setOnClickListener(new LinearListClickListener(this, child));
    }
}
