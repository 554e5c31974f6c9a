/*
 * Same role as StateView but built on CompatContainerLayout, and it can only be created with a
 * flipper.
 */
package com.valnovan.android.libui.state;

import android.content.Context;
import android.view.MotionEvent;

import com.valnovan.android.libui.CompatContainerLayout;

public class StateViewCompat extends CompatContainerLayout {

    public StateFlipper flipper;

    public StateViewCompat(Context context, StateFlipper flipper) {
        super(context);
        attachFlipper(flipper);
    }

    private void attachFlipper(StateFlipper flipper) {
        // Null is rejected, so the flipper field is set from construction on unless the public
        // field is reassigned.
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
            // Searching on each press lets a scroll target be found once content loaded after
            // construction becomes scrollable.
            flipper.findScrollTarget();
        }

        return super.dispatchTouchEvent(ev);
    }
}
