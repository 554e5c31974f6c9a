/*
 * Checks the on-screen keyboard against three text fields bound with different input modes inside
 * a real activity. setUp lays out the fields and a hidden keyboard, then binds each field with its
 * mode. Each test focuses a field and clicks keys by finding their views. Labelled keys are found
 * by their text through find, while the delete and caps keys are reached by their position in the
 * panels. Focus decides which field receives the keys and which optional keys are enabled.
 */
package com.valnovan.android.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's own keyboard: what each key does to the field it is bound to, per input mode. */
@RunWith(RobolectricTestRunner.class)
public class QNKeyboardTest {

    private QNKeyboard keyboard;
    private EditText price;
    private EditText code;
    private EditText account;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        price = new EditText(activity);
        code = new EditText(activity);
        account = new EditText(activity);
        keyboard = new QNKeyboard(activity);
        // The keyboard starts hidden; the first test relies on focusing a bound field to make it
        // visible.
        keyboard.setVisibility(View.GONE);
        root.addView(price);
        root.addView(code);
        root.addView(account);
        root.addView(keyboard);
        activity.setContentView(root);
        // the trade screen binds the price with numbers and a dot, a code field with numbers only
        keyboard.bindTarget(price, 9);
        keyboard.bindTarget(code, 1);
        // the broker login binds its account field with every key on
        keyboard.bindTarget(account, 57);
    }

    @Test
    public void keysTypeAtTheCursorAndDeleteBeforeIt() {
        price.requestFocus();
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        press("1");
        press("2");
        press(".");
        press("5");
        assertEquals("12.5", price.getText().toString());

        // With the cursor after "1" in "12.5", the typed "3" is inserted there, giving "132.5"
        // with the cursor moved to 2.
        price.setSelection(1);
        press("3");
        assertEquals("132.5", price.getText().toString());
        assertEquals(2, price.getSelectionStart());

        // Each delete removes the character before the cursor: "132.5" at 2 becomes "12.5" at 1,
        // then "2.5" at 0.
        backspace();
        backspace();
        assertEquals("2.5", price.getText().toString());
        backspace();
        assertEquals("nothing before the cursor: nothing deleted", "2.5", price.getText().toString());

        // The ok key hides the keyboard again.
        numberPanelKey("ok").performClick();
        assertEquals(View.GONE, keyboard.getVisibility());
    }

    @Test
    public void modeDecidesWhichOptionalKeysWork() {
        price.requestFocus();
        assertTrue(numberPanelKey(".").isEnabled());
        assertFalse(numberPanelKey("-").isEnabled());

        code.requestFocus();
        assertFalse("numbers only: no dot", numberPanelKey(".").isEnabled());
        assertFalse(numberPanelKey("abc").isEnabled());
        // Keys go only to the focused field, so the price field typed into earlier stays empty.
        press("7");
        assertEquals("7", code.getText().toString());
        assertEquals("", price.getText().toString());
    }

    @Test
    public void lettersSwitchBetweenLowerAndUpperCase() {
        account.requestFocus();
        // The abc key switches to the letter panel, which only the account field's mode allows.
        numberPanelKey("abc").performClick();
        letterKey("q").performClick();
        // caps heads the third row of the letter panel
        ImageButton caps = (ImageButton) ((ViewGroup) keyboard.letterPanel.getChildAt(2)).getChildAt(0);
        caps.performClick();
        // After caps the letter keys show upper-case labels, so the key is looked up as "W"; the
        // second caps press turns them lower case again.
        letterKey("W").performClick();
        caps.performClick();
        letterKey("e").performClick();
        assertEquals("qWe", account.getText().toString());
    }

    private void press(String label) {
        numberPanelKey(label).performClick();
    }

    private void backspace() {
        // the delete key heads the fourth column of the number panel
        ((ViewGroup) keyboard.numberPanel.getChildAt(3)).getChildAt(0).performClick();
    }

    /**
     * The ok and abc labels come from string resources, so they are read from the same resources
     * the keyboard uses rather than written literally.
     */
    private TextView numberPanelKey(String label) {
        if ("ok".equals(label)) {
            label = keyboard.getResources().getString(R.string.keyboard_ok);
        } else if ("abc".equals(label)) {
            label = keyboard.getResources().getString(R.string.keyboard_abc);
        }
        return find(keyboard.numberPanel, label);
    }

    private TextView letterKey(String label) {
        return find(keyboard.letterPanel, label);
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * label, or null. contentEquals compares the characters of any CharSequence, so styled text
     * still matches.
     */
    private static TextView find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
