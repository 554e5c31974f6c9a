/*
 * Exercises a CrossLineView holding one auto-ranged series that shows values 1 and 2 of a
 * four-value list, using a LabelFormatter that names y labels by position and takes x labels from
 * the list. It also wires a cross line whose listener records each move and release into a list.
 * Each draw goes onto a Canvas subclass that captures drawText or drawPath calls, so a test can
 * assert on exactly what was painted. Touches go straight to the cross line's onTouchEvent at a
 * fixed y of 100, after setUp has laid the chart out at 400 by 240.
 */
package com.valnovan.android.fenjile.common.widget.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.valnovan.android.fenjile.common.widget.chart.base.formatter.LabelFormatter;
import com.valnovan.android.fenjile.common.widget.chart.core.CrossLine;
import com.valnovan.android.fenjile.common.widget.chart.core.listener.OnCrossLineMoveListener;
import com.valnovan.android.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrossLineViewTest {

    /**
     * Shared data for the series, the axis labels and the cross line; index 1 holds "3" and index
     * 2 holds "2".
     */
    private final List<String> values = Arrays.asList("1", "3", "2", "5");
    /**
     * The text of each drawText call from the last draw(), in call order.
     */
    private final List<String> drawn = new ArrayList<>();
    /**
     * Each listener call as "index+offset", or "release" when the touch ends.
     */
    private final List<String> moves = new ArrayList<>();
    private CrossLineView chart;
    private ChartSeries series;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        ResourceUtils.init(context);
        chart = new CrossLineView(context);
        series = new ChartSeries();
        series.setDataList(values);
        series.setAutoRange(true);
        // The second and third values are shown: start 1, two points.
        series.setStartIndex(1);
        series.setPointNumber(2);
        chart.addSeries(series);
        chart.setCoordinateLatitudeNum(2);
        chart.setCoordinateLongitudeNum(2);
        chart.setCoordinateDataList(values);
        chart.setCoordinateScaleAdapter(new LabelFormatter<String>() {
            @Override
            public String getValueLabel(List<String> list, int offset, int count, int position, int labelCount) {
                return "v" + position;
            }

            @Override
            public String getEmptyLabel(List<String> list, int offset, int count, int position, int labelCount) {
                return "";
            }

            @Override
            public String getXLabel(List<String> list, int offset, int count, int position, int labelCount) {
                // With start 1 and two points, position 0 gives list.get(1) = "3" and position 1
                // gives list.get(1 + 1 * 1 / 1) = "2", the two x labels the first test expects.
                return list.get(offset + position * (count - 1) / (labelCount - 1));
            }
        });
        CrossLine crossLine = chart.getCrossLine();
        crossLine.setDataList(values);
        // Puts the cross line in the same window as the series: cursor at index 1, spanning a
        // period of two values.
        crossLine.setCursorIndex(1);
        crossLine.setPeriod(2);
        crossLine.setOnMoveListener(new OnCrossLineMoveListener() {
            @Override
            public void onCrossLineMove(int index, int offset, MotionEvent event) {
                moves.add(index + "+" + offset);
            }

            @Override
            public void onCrossLineRelease() {
                moves.add("release");
            }
        });
        // A 400 px wide chart showing two points makes slots 200 px wide, the figure the touch
        // test relies on.
        chart.layout(0, 0, 400, 240);
    }

    private void draw() {
        // Cleared first so each draw's list holds that draw alone and a second draw() does not
        // append to the first.
        drawn.clear();
        // The canvas still draws into a real bitmap, but each text call is recorded in place of
        // being rendered.
        chart.draw(new Canvas(Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
    }

    private boolean touch(int action, float x) {
        // Down time, event time and meta state are all 0; only the action and x vary, and y stays
        // at 100 inside the chart.
        return chart.getCrossLine().onTouchEvent(MotionEvent.obtain(0, 0, action, x, 100, 0));
    }

    @Test
    public void seriesTakesTheRangeOfItsShownValuesAndAxesLabelTheCrossLineWindow() {
        // The series' width and height are read after a draw, not straight after setUp.
        draw();
        assertEquals(3f, series.getWidth(), 0f);
        assertEquals(2f, series.getHeight(), 0f);
        // Two latitude lines (left and right text each), then the x labels of values 1 and 2.
        assertEquals(Arrays.asList("v0", "", "v1", "", "3", "2"), drawn);
    }

    @Test
    public void aFlatShownWindowStillDrawsItsLine() {
        // the two shown values are equal, so the auto range is a single value
        series.setDataList(Arrays.asList("1", "2", "2", "5"));
        series.setLineColor(Color.RED);
        // Only red paths are kept, so grid and axis paths in other colours are left out and only
        // the series line is counted.
        final List<RectF> lines = new ArrayList<>();
        chart.draw(new Canvas(Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                if (paint.getColor() == Color.RED) {
                    RectF bounds = new RectF();
                    path.computeBounds(bounds, true);
                    lines.add(bounds);
                }
            }
        });
        // one flat line from the middle of the first slot to the middle of the second, half way down
        assertEquals(Arrays.asList(new RectF(100, 100, 300, 100)), lines);
    }

    @Test
    public void crossLineReportsTheSlotUnderTheTouchAndShowsItsValue() {
        draw();
        // The cross line is made visible before touching; the last block of this test shows that
        // setVisible has no effect once the line is disabled.
        chart.getCrossLine().setVisible(true);
        // Two slots of 200 px: x 250 is the second one, whose value is values[1 + 1].
        assertTrue(touch(MotionEvent.ACTION_DOWN, 250));
        // The move to 260 stays inside the second slot (200 to 400), and the moves list below
        // shows that no second move was reported.
        assertFalse(touch(MotionEvent.ACTION_MOVE, 260));
        assertFalse(touch(MotionEvent.ACTION_UP, 260));
        assertEquals(Arrays.asList("1+1", "release"), moves);
        // getLineX snaps to the middle of slot 1, 200 + 200 / 2 = 300, not to the touched x of
        // 250.
        assertEquals(300f, chart.getCrossLine().getLineX(1, 250), 0f);
        draw();
        // After the touch the cross line shows "2", the value at index 2.
        assertTrue(drawn.contains("2"));

        // A disabled cross line hides and ignores touches.
        chart.getCrossLine().setEnabled(false);
        chart.getCrossLine().setVisible(true);
        // setVisible(true) after setEnabled(false) leaves the line hidden.
        assertFalse(chart.getCrossLine().isVisible());
        assertFalse(touch(MotionEvent.ACTION_DOWN, 50));
        // Still two entries, so the touch at x 50 on a disabled line reported nothing.
        assertEquals(2, moves.size());
    }
}
