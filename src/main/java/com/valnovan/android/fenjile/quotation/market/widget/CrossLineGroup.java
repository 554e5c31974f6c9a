/*
 * A vertical LinearLayout that collects CrossLineView items and gives each one a touch listener
 * that feeds a shared gesture detector. The item list, the active flag and the touched index are
 * package-level state that the gesture and touch listeners read and change. Because of this shared
 * state, every cross line in the group reacts to a gesture together.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valnovan.android.fenjile.common.widget.chart.CrossLineView;

import java.util.LinkedList;
import java.util.List;

public class CrossLineGroup extends LinearLayout {

    List<CrossLineView> crossLineItems = new LinkedList<>();
    boolean crossLineActive = false;
    /**
     * -1 means no index is recorded; onDown sets it and each single tap resets it.
     */
    int touchedIndex = -1;
    GestureDetectorCompat gestureDetector;


    public CrossLineGroup(Context context) {
        this(context, null);
    }

    public CrossLineGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrossLineGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setOrientation(VERTICAL);
        gestureDetector = new GestureDetectorCompat(this.getContext(), new CrossLineGroupGestureListener(this));
        // Long presses must reach the detector because onLongPress is one of the ways the cross
        // lines are switched on.
        gestureDetector.setIsLongpressEnabled(true);
    }


    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof CrossLineView) {
            registerItem((CrossLineView) child);
        } else if (child instanceof ViewGroup) {
            ViewGroup childGroup = (ViewGroup) child;
            // Only direct children of the added group are scanned, and only those present when it
            // is added. Deeper views, or views added to it later, are not registered.
            for (int i = 0; i < childGroup.getChildCount(); i++) {
                View item = childGroup.getChildAt(i);
                if (item instanceof CrossLineView) {
                    registerItem((CrossLineView) item);
                }
            }
        }
    }

    private void registerItem(CrossLineView item) {
        crossLineItems.add(item);
        item.setOnTouchListener(new CrossLineTouchListener(this));
    }
}
