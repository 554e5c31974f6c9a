/*
 * Checks a refresh layout with drags fed through dispatchTouchEvent. A drag down that goes far
 * enough calls the refresh listener. An upward push calls the load listener while loading more is
 * enabled, and calls it again only after the load is marked finished.
 */
package com.valnovan.android.libui.refresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pulling down past the header refreshes; pushing up at the bottom loads more, once per load. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreRefreshViewTest {

    /**
     * Each drag sends a press, a move to the midpoint, a move to the end, and a release. The 500ms
     * idle then lets the layout's animations and posted work finish before the counts are checked.
     */
    private static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 50, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void pullRefreshesAndPushUpLoadsMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreRefreshView layout = new LoadMoreRefreshView(activity);
        layout.addView(new View(activity));
        activity.setContentView(layout);
        final int[] refreshes = {0};
        final int[] loads = {0};
        layout.setOnRefreshListener(() -> refreshes[0]++);
        layout.setOnLoadListener(() -> loads[0]++);
        // Loading more must be turned on for the upward pushes to load.
        layout.setCanLoadMore(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // A 30px pull is too short to refresh; the 390px pull that follows refreshes once.
        drag(layout, 10, 40);
        assertEquals(0, refreshes[0]);
        drag(layout, 10, 400);
        assertEquals(1, refreshes[0]);

        // Ending the refresh first keeps the pushes that follow from being taken as part of it.
        layout.setRefreshing(false);
        // Each push is 200px upward; the second arrives while the first load is still open, so the
        // count stays at 1.
        drag(layout, 400, 200);
        drag(layout, 400, 200);
        assertEquals(1, loads[0]);
        layout.setLoading(false);
        drag(layout, 400, 200);
        assertEquals(2, loads[0]);
    }
}
