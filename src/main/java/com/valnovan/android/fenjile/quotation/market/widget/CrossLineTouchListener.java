/*
 * Per-item touch listener that hands every event to the group's gesture detector. While the lines
 * are active it then moves all cross lines on ACTION_MOVE and hides them on ACTION_CANCEL.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.MotionEvent;
import android.view.View;

import com.valnovan.android.fenjile.common.widget.chart.CrossLineView;

class CrossLineTouchListener implements View.OnTouchListener {
    final CrossLineGroup owner;

    CrossLineTouchListener(CrossLineGroup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        if (owner.gestureDetector != null) {
            owner.gestureDetector.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (owner.crossLineActive) {
                    for (CrossLineView item : owner.crossLineItems) {
                        if (item.getCrossLine().onTouchEvent(e)) {
                            // Only items whose cross line reports a change are redrawn.
                            item.postInvalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (owner.crossLineActive) {
                    for (CrossLineView item : owner.crossLineItems) {
                        item.showCrossLine(false);
                        item.invalidate();
                    }
                    owner.crossLineActive = false;
                }
                break;
        }
        // Consuming every event, including the down, keeps the rest of the gesture coming here, so
        // the detector sees the whole sequence.
        return true;
    }
}
