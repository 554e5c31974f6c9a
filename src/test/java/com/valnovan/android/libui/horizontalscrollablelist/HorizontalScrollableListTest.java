/*
 * Checks two list views whose rows each hold a horizontally scrolling part kept in step with the
 * others. The adapter reuses or builds rows, and layout puts the list in the activity and lets the
 * main looper run. A press handed to onInterceptTouchEvent marks the touched row, and scrolling
 * that row's view moves every other row. Rows bound afterwards take the same offset. A click
 * inside a row is reported as a click on that row's position.
 */
package com.valnovan.android.libui.horizontalscrollablelist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valnovan.android.libui.BaseListAdapter;
import com.valnovan.android.libui.ObservableHorizontalScrollView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rows whose right part scrolls together: a finger on one row moves them all, and rows bound later follow. */
@RunWith(RobolectricTestRunner.class)
public class HorizontalScrollableListTest {

    private Activity activity;
    private BaseListAdapter<String> adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new BaseListAdapter<String>(activity, Arrays.asList("a", "b")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reusing convertView keeps each row's scroll view, so later rows are built only
                // when none can be reused.
                return convertView != null ? convertView : row(context);
            }
        };
    }

    /** A 40px high row: a 100px window scrolling over 500px of columns. */
    private static View row(Context context) {
        View columns = new View(context);
        columns.setMinimumWidth(500);
        ObservableHorizontalScrollView scroll = new ObservableHorizontalScrollView(context);
        // The window is 100px wide and the content 500px, so a row can scroll by at most 400px.
        scroll.addView(columns, new FrameLayout.LayoutParams(500, 40));
        LinearLayout row = new LinearLayout(context);
        row.addView(scroll, new LinearLayout.LayoutParams(100, 40));
        return row;
    }

    private static ObservableHorizontalScrollView scrollOf(ViewGroup list, int index) {
        return (ObservableHorizontalScrollView) ((ViewGroup) list.getChildAt(index)).getChildAt(0);
    }

    /**
     * Calls the interception hook directly with a press at x 50; with 40px rows, y 60 falls in row
     * 1 and y 20 in row 0.
     */
    private static void touchDown(ViewGroup list, int y) {
        long now = SystemClock.uptimeMillis();
        list.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, y, 0));
    }

    private void layout(View list) {
        activity.setContentView(list);
        // Idling the main looper runs the layout and any work it posted, so rows exist before the
        // test reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void linearRowsScrollTogetherAndNewRowsTakeTheOffset() {
        HorizontalScrollableLinearListView list = new HorizontalScrollableLinearListView(activity);
        list.setAdapter(adapter);
        final int[] reported = {-1};
        final int[] clicked = {-1};
        list.setOnHorizontalScrollListener((view, x, y, oldX, oldY) -> reported[0] = x);
        list.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
        layout(list);

        // The press marks row 1 as the touched row, so scrolling it to 120 drives row 0 and the
        // listener.
        touchDown(list, 60);
        scrollOf(list, 1).scrollTo(120, 0);
        // Row 2 is bound after the scroll and must start at offset 120; the idle lets the list lay
        // it out.
        adapter.addData(Arrays.asList("c"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The click lands on the row's inner content, yet the list reports it as position 2.
        scrollOf(list, 2).getChildAt(0).performClick();

        assertEquals(120, scrollOf(list, 0).getScrollX());
        assertEquals(120, scrollOf(list, 2).getScrollX());
        assertEquals(120, reported[0]);
        assertEquals(2, clicked[0]);
    }

    @Test
    public void listViewRowsFollowTheTouchedRowAndReportTaps() {
        HorizontalScrollableListView list = new HorizontalScrollableListView(activity);
        list.setAdapter(adapter);
        final int[] clicked = {-1};
        list.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
        layout(list);

        touchDown(list, 20);
        scrollOf(list, 0).scrollTo(30, 0);
        scrollOf(list, 1).getChildAt(0).performClick();

        assertEquals(30, scrollOf(list, 1).getScrollX());
        assertEquals(1, clicked[0]);
        // y 500 lies below both 40px rows, so no row is found and -1 comes back.
        assertEquals(-1, list.resolveIndex(50, 500));
    }
}
