/*
 * Turns gestures on the group's cross line views into showing, moving and hiding their cross
 * lines, applied to every registered item at once. A long press or a mostly horizontal scroll
 * switches the lines on and stops the parent intercepting touches. A single tap toggles the active
 * flag. onDown records the first item's current index so that a later tap can tell whether it hit
 * the point already selected.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valnovan.android.fenjile.common.widget.chart.CrossLineView;
import com.valnovan.android.utils.CollectionUtils;

class CrossLineGroupGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CrossLineGroup owner;

    CrossLineGroupGestureListener(CrossLineGroup owner) {
        this.owner = owner;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        for (CrossLineView item : owner.crossLineItems) {
            item.getCrossLine().setVisible(true);
            item.getCrossLine().onTouchEvent(e);
            item.showCrossLine(true);
            item.invalidate();

        }
        owner.crossLineActive = true;
        // Keeps the parent from taking the following moves, so they keep reaching the cross lines.
        owner.getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (!CollectionUtils.isEmpty(owner.crossLineItems)) {
            // Only the first item's index is recorded, and onSingleTapUp compares every item
            // against it.
            owner.touchedIndex = owner.crossLineItems.get(0).getCrossLine().currentIndex();
        }
        return super.onDown(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (owner.crossLineActive) {
            for (CrossLineView item : owner.crossLineItems) {
                boolean currentSelectIsTouched = false;
                // A line is hidden when the tap lands on the index recorded at down. So tapping
                // the current point hides the line, while tapping elsewhere moves the line to the
                // tapped point.
                currentSelectIsTouched = (item.getCrossLine().indexAt(e) == owner.touchedIndex);
                item.getCrossLine().setVisible(!currentSelectIsTouched);
                if (!currentSelectIsTouched) {
                    // A copy is made so the shared event is not altered; onTouchEvent then sees it as a
                    // down action.
                    MotionEvent event = MotionEvent.obtain(e);
                    event.setAction(MotionEvent.ACTION_DOWN);
                    item.getCrossLine().onTouchEvent(event);
                }
                item.showCrossLine(!currentSelectIsTouched);
                item.invalidate();
            }
        } else {
            for (CrossLineView item : owner.crossLineItems) {
                MotionEvent event = MotionEvent.obtain(e);
                event.setAction(MotionEvent.ACTION_DOWN);
                item.getCrossLine().setVisible(true);
                item.getCrossLine().onTouchEvent(event);
                item.showCrossLine(true);
                item.invalidate();
            }
        }

        // The flag flips either way, even when the active branch moved the lines instead of hiding
        // them.
        owner.crossLineActive = !owner.crossLineActive;
        owner.touchedIndex = -1;
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (owner.crossLineActive) {
            // Consumes the scroll while active; the lines themselves follow the finger through the
            // touch listener's ACTION_MOVE handling.
            return true;
        } else {
            // Only scrolls with |distanceX| above |distanceY| activate the line; returning false
            // otherwise lets the parent handle the scroll.
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                owner.crossLineActive = true;
                owner.getParent().requestDisallowInterceptTouchEvent(true);
                for (CrossLineView item : owner.crossLineItems) {
                    item.getCrossLine().setVisible(true);
                    item.getCrossLine().onTouchEvent(e2);
                    item.showCrossLine(true);
                    item.invalidate();
                }
                return true;
            } else {
                return false;
            }
        }
    }
}
