/*
 * Robolectric tests of the market filter widgets. In each grid, child 0 is the "All" cell and
 * excludes the single choices; the getters return null, not an empty list, while "All" is in
 * effect. The turnover view is checked for keeping a typed value after its editor closes, and for
 * taking it back through setSelection. Each test builds its widgets after setUp has run
 * ResourceUtils.init with the Robolectric application.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.event.ContextHolder;
import com.valnovan.android.fenjile.quotation.market.model.AFundRate;
import com.valnovan.android.fenjile.quotation.market.model.BaseTheme;
import com.valnovan.android.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * "All" in the filter grids excludes the single choices and comes back when none is left.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterGridTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ResourceUtils.init(context);
    }

    /**
     * Only showType and showVal are set; the tests use "A" for the entry that becomes the "All"
     * cell and "R" for single rules.
     */
    private static AFundRate rate(String type, String value) {
        AFundRate rate = new AFundRate();
        rate.showType = type;
        rate.showVal = value;
        return rate;
    }

    @Test
    public void rateRuleGrid() {
        RateRuleFilterGrid grid = new RateRuleFilterGrid(context);
        AFundRate plus3 = rate("R", "+3%");
        // The list order becomes child order: the "全部" rate is child 0 and plus3 is child 1, which
        // the next lines rely on.
        grid.setRateRule(Arrays.asList(rate("A", "全部"), plus3, rate("R", "+4%")));
        View all = grid.getChildAt(0);
        View plus3View = grid.getChildAt(1);
        // With nothing chosen yet, getSelectedRules gives null rather than an empty list.
        assertNull(grid.getSelectedRules());

        plus3View.performClick();
        assertFalse(all.isSelected());
        assertEquals(Collections.singletonList(plus3), grid.getSelectedRules());

        // A second click on the only chosen rule deselects it; with no rule left, "All" turns
        // selected again and the result is back to null.
        plus3View.performClick();
        assertTrue(all.isSelected());
        assertNull(grid.getSelectedRules());

        // Choosing a rule and then "All" clears the rule, so "All" and a single rule are never
        // selected together.
        plus3View.performClick();
        all.performClick();
        assertFalse(plus3View.isSelected());
        assertNull(grid.getSelectedRules());
    }

    @Test
    public void themeGrid() {
        ThemeFilterGrid grid = new ThemeFilterGrid(context);
        // The themes carry ids 2 and 6; choosing the first cell after "All" yields its id as a
        // Long, 2L, in a one-element list.
        grid.setTheme(new ArrayList<>(Arrays.asList(new BaseTheme(2, "券商"), new BaseTheme(6, "互联网金融"))));
        View all = grid.getChildAt(0);
        View brokers = grid.getChildAt(1);

        brokers.performClick();
        assertFalse(all.isSelected());
        List<Long> expected = Collections.singletonList(2L);
        assertEquals(expected, grid.getSelectedThemes());

        all.performClick();
        assertFalse(brokers.isSelected());
        assertNull(grid.getSelectedThemes());
    }

    @Test
    public void aTypedTurnoverIsKeptWhenTheEditorClosesAndComesBackOnTheNextOpening() {
        TurnoverFilterView turnover = new TurnoverFilterView(context);
        // The switcher opens the editor before the text is typed into it.
        turnover.findViewById(R.id.filter_edit_switcher).performClick();
        ((EditText) turnover.findViewById(R.id.filter_turnover_edit)).setText("300");
        // a touch outside the editor closes it
        EventBus.getDefault().post(new ContextHolder(context));
        // After the ContextHolder event is posted on the default EventBus, the typed "300" is read
        // back both as the int selected value and as the custom text.
        assertEquals(300, turnover.getSelectedValue());
        assertEquals("300", turnover.getCustomValue());

        // the filter page saves the choice and sets it on the view the next time it opens
        TurnoverFilterView reopened = new TurnoverFilterView(context);
        // A fresh view restored with both saved values reports the same pair, as the filter page
        // needs when it opens again.
        reopened.setSelection(turnover.getSelectedValue(), turnover.getCustomValue());
        assertEquals(300, reopened.getSelectedValue());
        assertEquals("300", reopened.getCustomValue());
    }
}
