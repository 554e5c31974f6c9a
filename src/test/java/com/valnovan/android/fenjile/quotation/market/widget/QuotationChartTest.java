/*
 * Robolectric tests of the long-press cross line on QuotationChart. setUp puts the chart in a
 * parent layout, sets the K_DAY period, and feeds three day candles with their volumes. It then
 * measures the chart at 600px wide, lays it out and draws it once, so the inner chart views have
 * their slots before any touch. touch sends synthetic events at a fixed y to the main chart view
 * only. The tests check that the line shows on both the main and histogram views only after the
 * long-press timeout, follows the finger, and hides on release.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.widget.chart.CandleChartView;
import com.valnovan.android.fenjile.common.widget.chart.model.histogram.HistogramEntry;
import com.valnovan.android.fenjile.quotation.market.sort.TradingPeriod;
import com.valnovan.android.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuotationChartTest {

    private QuotationChart chart;
    /**
     * The main and histogram chart views are looked up by id after the first drawing, since the
     * test reads their cross lines and marker.
     */
    private QuotationMarkerChartView main;
    private QuotationMarkerChartView histogram;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        ResourceUtils.init(context);
        chart = new QuotationChart(context);
        // In the app the chart sits in a layout, whose touch interception it turns off and on.
        new FrameLayout(context).addView(chart);
        chart.setChartType(TradingPeriod.K_DAY);

        // Three day candles, 1 to 3 March 2017.
        List<CandleChartView.CandleEntry> candles = new ArrayList<>();
        List<Long> dates = new ArrayList<>();
        List<HistogramEntry> volumes = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        // clear() zeroes the time of day, so each candle time is exactly midnight of its date
        // rather than the current clock time.
        day.clear();
        day.set(2017, Calendar.MARCH, 1);
        for (int i = 0; i < 3; i++) {
            CandleChartView.CandleEntry candle = new CandleChartView.CandleEntry();
            // Each day is priced 0.1 higher than the one before: for i = 2, open 1.2, close 1.25,
            // high 1.3, low 1.15.
            candle.setOpen(1f + i / 10f);
            candle.setClose(1.05f + i / 10f);
            candle.setHigh(1.1f + i / 10f);
            candle.setLow(0.95f + i / 10f);
            candle.setTime(day.getTimeInMillis());
            candles.add(candle);
            dates.add(day.getTimeInMillis());
            // The volumes come out as 100, 200 and 300 for the three days.
            volumes.add(new HistogramEntry(1.0D, 100f * (i + 1)));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        List<String> ma = Arrays.asList("1.0", "1.1", "1.2");
        // One list is passed for all three moving averages. The 1.35f and 0.95f lie at or beyond
        // the candles' extremes: the highest high is 1.3 and the lowest low is 0.95.
        chart.setKLineData(candles, ma, ma, ma, volumes, 1.35f, 0.95f, dates);

        // The width is exactly 600px, which fixes the slot width. The height is unspecified with a
        // hint of 800, so the chart picks its own height, which layout and the bitmap then reuse.
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.UNSPECIFIED));
        chart.layout(0, 0, 600, chart.getMeasuredHeight());
        // The charts take their slots from their first drawing, as on screen before any touch.
        chart.draw(new Canvas(Bitmap.createBitmap(600, chart.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
        main = (QuotationMarkerChartView) chart.findViewById(R.id.quotation_chart_main);
        histogram = (QuotationMarkerChartView) chart.findViewById(R.id.quotation_chart_histogram);
    }

    private void touch(int action, float x) {
        // Every event uses down time 0 and y 50, so only the action and x vary between calls.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 50, 0);
        main.dispatchTouchEvent(event);
        // The event goes back to the MotionEvent pool once it has been dispatched.
        event.recycle();
    }

    @Test
    public void longPressShowsTheCrossLineOnTheCandleAndReleaseHidesIt() {
        assertFalse(main.getCrossLine().isVisible());

        // A K_DAY page has 60 slots of 10px; x 25 is in the third slot, the candle of 3 March.
        touch(MotionEvent.ACTION_DOWN, 25);
        // This advances the Robolectric main-looper clock 100ms past the long-press timeout, so
        // the long press scheduled by the down can run.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);

        assertTrue(main.getCrossLine().isVisible());
        assertTrue(histogram.getCrossLine().isVisible());
        // The marker shows the date of the slot under the finger, formatted as month-day.
        assertEquals("03-03", main.getMarkerView().getText().toString());

        // Moving one slot left follows the finger to the candle before.
        touch(MotionEvent.ACTION_MOVE, 15);
        assertEquals("03-02", main.getMarkerView().getText().toString());

        // Release hides the line on both views, not only on the one that got the touch.
        touch(MotionEvent.ACTION_UP, 15);
        assertFalse(main.getCrossLine().isVisible());
        assertFalse(histogram.getCrossLine().isVisible());
    }

    @Test
    public void aShortTapLeavesTheCrossLineHidden() {
        // The up arrives before the timeout, so letting the clock run past it afterwards must not
        // show the line.
        touch(MotionEvent.ACTION_DOWN, 25);
        touch(MotionEvent.ACTION_UP, 25);
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);

        assertFalse(main.getCrossLine().isVisible());
    }
}
