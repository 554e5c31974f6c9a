package com.valnovan.android.libui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * 功能描述: LinearLayout whose children act as one group of options: tapping a child selects it
 * and deselects the one selected before, so at most one child is selected at a time.
 */
public class SingleSelectionLinearLayout extends LinearLayout {

    public interface OnSelectionListener {
        /**
         * @param itemView the child now selected
         * @param previous the child selected before, or null
         */
        void onItemSelected(View itemView, View previous);

        void onItemReselected(View itemView);
    }

    private View selectedView;

    private OnSelectionListener selectionListener;

    public SingleSelectionLinearLayout(Context context) {
        super(context);
    }

    public SingleSelectionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Every child added, from a layout file or from code, selects itself when tapped.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // This replaces any click listener the child had, so a listener set before the child is
        // added is lost.
        child.setOnClickListener(new SelectionClickListener(this));
    }

    /**
     * Selects the child with the given id; an unknown id changes nothing.
     */
    public void select(int id, boolean notify) {
        View child = findChildById(id);
        if (child != null) {
            select(child, notify);
        }
    }

    /**
     * Selects the given child, deselecting the previous one; with notify the listener hears of
     * it, as a reselection if the child was already selected. A null child changes nothing.
     */
    public void select(View child, boolean notify) {
        // A view that is not a direct child of this layout is ignored, just like null.
        if (child == null || indexOfChild(child) < 0) {
            return;
        }
        View previous = selectedView;
        if (child == previous) {
            if (notify && selectionListener != null) {
                selectionListener.onItemReselected(child);
            }
            return;
        }
        // The old child is deselected before the new one is marked, so at most one child reads as
        // selected.
        if (previous != null) {
            setChildSelected(previous, false);
        }
        selectedView = child;
        setChildSelected(child, true);
        if (notify && selectionListener != null) {
            // previous is null on the first selection.
            selectionListener.onItemSelected(child, previous);
        }
    }

    /**
     * Only direct children are searched. When ids repeat, the first match wins.
     */
    private View findChildById(int id) {
        for (int i = 0, size = getChildCount(); i < size; i++) {
            View child = getChildAt(i);
            if (child.getId() == id) {
                return child;
            }
        }
        return null;
    }

    /**
     * Both states are set, so selector drawables and Checkable children such as RadioButton agree.
     */
    private void setChildSelected(View child, boolean selected) {
        child.setSelected(selected);
        if (child instanceof Checkable) {
            ((Checkable) child).setChecked(selected);
        }
    }
}
