/*
 * Checks the selection rule of a layout whose children act as menu items. Children are selected by
 * id, either from code or by a tap. The listener hears a tap on a new child as a selection,
 * together with the child that was selected before, and a tap on the current child as a
 * reselection.
 */
package com.valnovan.android.libui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bottom menu's rule: one child selected at a time, taps reported with the one left. */
@RunWith(RobolectricTestRunner.class)
public class SingleSelectionLinearLayoutTest {

    @Test
    public void tapSelectsOnlyTheTappedChildAndReportsThePreviousOne() {
        Context context = RuntimeEnvironment.getApplication();
        // One child is a CheckedTextView and one a plain View, to show that checkable children are
        // checked as well as selected.
        SingleSelectionLinearLayout layout = new SingleSelectionLinearLayout(context);
        CheckedTextView quotation = new CheckedTextView(context);
        quotation.setId(1);
        View trade = new View(context);
        trade.setId(2);
        layout.addView(quotation);
        layout.addView(trade);
        final List<String> events = new ArrayList<>();
        layout.setOnSelectListener(new SingleSelectionLinearLayout.OnSelectionListener() {
            @Override
            public void onItemSelected(View itemView, View previous) {
                events.add(itemView.getId() + " after " + (previous == null ? 0 : previous.getId()));
            }

            @Override
            public void onItemReselected(View itemView) {
                events.add(itemView.getId() + " again");
            }
        });

        // Selecting from code with false reports nothing, as the empty event list shows, even
        // though the child is checked.
        layout.select(1, false);
        assertTrue(quotation.isChecked());
        assertTrue(events.isEmpty());

        // The first tap moves the selection to child 2 and reports 1 as the previous child; the
        // second tap hits the selected child and is reported as a reselection.
        trade.performClick();
        trade.performClick();
        // No child has id 99, so this call adds no event and leaves child 2 selected.
        layout.select(99, true);

        assertTrue(trade.isSelected());
        assertFalse(quotation.isChecked());
        assertFalse(quotation.isSelected());
        assertEquals(Arrays.asList("2 after 1", "2 again"), events);
    }
}
