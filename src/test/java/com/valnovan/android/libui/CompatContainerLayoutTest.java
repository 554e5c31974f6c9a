/*
 * Checks that an upward push at the bottom of the container starts a load only while loading is
 * enabled, and only once until the listener's load is marked finished.
 */
package com.valnovan.android.libui;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushing up at the bottom of a list page loads the next page once, until the page says it is done. */
@RunWith(RobolectricTestRunner.class)
public class CompatContainerLayoutTest {

    /**
     * One upward drag of 100px: a press at y 300, a move to 200, then a release.
     */
    private static void pushUp(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 50, 200, 0));
    }

    @Test
    public void loadsMoreOncePerLoadWhileEnabled() {
        CompatContainerLayout layout = new CompatContainerLayout(RuntimeEnvironment.getApplication());
        layout.addView(new View(RuntimeEnvironment.getApplication()));
        final int[] loads = {0};
        layout.setOnLoadListener(() -> loads[0]++);

        // Loading is off by default, so this push loads nothing.
        pushUp(layout);
        assertEquals(0, loads[0]);

        layout.setIsEnableLoading(true);
        // The second push does not load again, because the first left the layout loading.
        pushUp(layout);
        pushUp(layout);
        assertEquals(1, loads[0]);

        // Ending the load lets the next push load again, raising the count to 2.
        layout.setLoading(false);
        pushUp(layout);
        assertEquals(2, loads[0]);
    }
}
