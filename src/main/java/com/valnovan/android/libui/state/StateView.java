/*
 * Container that holds one StateFlipper; on each ACTION_DOWN it dispatches, it asks the flipper to
 * look again for its scroll target before the touch reaches the children.
 */
package com.valnovan.android.libui.state;

import android.content.Context;
import android.view.MotionEvent;

import com.valnovan.android.libui.container.ContainerLayout;

public class StateView extends ContainerLayout {

    public StateFlipper flipper;

    /**
     * Leaves flipper null, and touch dispatch then skips the search.
     */
    public StateView(Context context) {
        super(context);
    }

    public StateView(Context context, StateFlipper flipper) {
        super(context);
        attachFlipper(flipper);
    }

    private void attachFlipper(StateFlipper flipper) {
        // A null flipper is rejected with a RuntimeException.
        if(flipper == null) {
            throw new RuntimeException("StateView 实例不允许为空");
        }

        this.flipper = flipper;
        addView(flipper);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 按下时先查找可滚动的子View
        if(ev.getAction() == MotionEvent.ACTION_DOWN && flipper != null) {
            // Searching on each press lets a target be found once content loaded later has become
            // scrollable.
            flipper.findScrollTarget();
        }

        return super.dispatchTouchEvent(ev);
    }
}
