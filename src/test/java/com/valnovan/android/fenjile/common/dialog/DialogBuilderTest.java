package com.valnovan.android.fenjile.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's dialog builders put their own content into the support AlertDialog they build. */
@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /** create() swaps in the checkbox; until then isChecked gives the stored value, afterwards the live box. */
    @Test
    public void checkableDialogShowsItsCheckboxAndReadsItBack() {
        CheckableDialogBuilder builder = new CheckableDialogBuilder(activity).setContent("下次不再提示").setChecked(true);
        // Before create(), isChecked gives the stored value.
        assertTrue(builder.isChecked());

        AlertDialog dialog = builder.show();
        CheckBox box = (CheckBox) dialog.findViewById(R.id.dialog_content_checkbox);
        assertEquals("下次不再提示", box.getText().toString());
        assertTrue(box.isChecked());

        // After show(), isChecked reads the live box, so one click flips it to false.
        box.performClick();
        assertFalse(builder.isChecked());
    }

    /** Title, message and button land in the special layout; the button runs its listener and closes what show() opened. */
    @Test
    public void specialDialogButtonRunsListenerAndDismisses() {
        // A one-element array lets the anonymous listener record its argument, since captured
        // locals must be effectively final.
        final DialogInterface[] clicked = {null};
        SpecialDialogBuilder builder = new SpecialDialogBuilder(activity);
        builder.setTitle("升级提醒").setMessage("发现新版本").setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicked[0] = dialog;
            }
        });
        AlertDialog dialog = builder.show();

        TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
        assertEquals("升级提醒", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());

        dialog.findViewById(R.id.dialog_button).performClick();
        // The listener gets the same dialog show() returned.
        assertSame(dialog, clicked[0]);
        assertFalse(dialog.isShowing());
    }
}
