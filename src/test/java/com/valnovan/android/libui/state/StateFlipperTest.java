/*
 * Checks a view that shows one of four supplied views according to the page state. The anonymous
 * subclass supplies the loading, empty, error and success views and counts onLoadingStarted calls.
 * setState switches the shown view, and a tap on the error view moves back to loading and starts
 * loading again.
 */
package com.valnovan.android.libui.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import com.valnovan.android.libui.state.StateProvider.ViewStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page's content switches between its loading, empty, error and success views; a tap on error retries. */
@RunWith(RobolectricTestRunner.class)
public class StateFlipperTest {

    @Test
    public void switchesBetweenStatesAndRetriesFromError() {
        Context context = RuntimeEnvironment.getApplication();
        final View loading = new View(context);
        final View empty = new View(context);
        final View error = new View(context);
        final View success = new View(context);
        final int[] loads = {0};
        // Every view is supplied by an override, and onLoadingStarted counts how often the flipper
        // starts loading.
        StateFlipper flipper = new StateFlipper(context) {
            @Override
            public void onLoadingStarted() {
                loads[0]++;
            }

            @Override
            public View getLoadingView() {
                return loading;
            }

            @Override
            public View getErrorView() {
                return error;
            }

            @Override
            public View getEmptyView() {
                return empty;
            }

            @Override
            public View getSuccessView() {
                return success;
            }
        };

        // Entering the loading state is the first call to onLoadingStarted.
        flipper.setState(ViewStatus.LOADING);
        assertSame(loading, flipper.getCurrentView());
        flipper.setState(ViewStatus.EMPTY);
        assertSame(empty, flipper.getCurrentView());
        flipper.setState(ViewStatus.ERROR);
        assertSame(error, flipper.getCurrentView());

        // The tap switches to the loading view and calls onLoadingStarted a second time, so the
        // count reaches 2.
        error.performClick();
        assertSame(loading, flipper.getCurrentView());
        assertEquals(2, loads[0]);

        flipper.setState(ViewStatus.SUCCESS);
        assertSame(success, flipper.getCurrentView());
        // status holds the state set last.
        assertEquals(ViewStatus.SUCCESS, flipper.status);
    }
}
