/*
 * Edits the member's profile through UserEditActivity and the nickname, signature and gender
 * screens it starts, each built from the intent UserEditActivity fired. save fills a
 * CountInputLayout, presses the nav bar's save text and waits for either a finish or a toast, so
 * one helper serves both accepted and refused input. After an editor finishes, UserEditActivity is
 * paused and resumed before its rows are read. stored reads the server's copy by posting with the
 * current session.
 */
package com.valnovan.android.fenjile.user.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static com.valnovan.android.fenjile.user.Screens.click;
import static com.valnovan.android.fenjile.user.Screens.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.widget.CountInputLayout;
import com.valnovan.android.fenjile.user.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The member edits the profile from UserEditActivity: nickname, signature and gender each on
 * their own screen; the rows show the new values and the server keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class UserEditActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /**
     * Signs in before each test so App holds the member's session and user info before any screen
     * is built.
     */
    @Before
    public void signIn() throws Exception {
        Screens.signIn();
    }

    private static String desc(Activity screen, int row) {
        return ((TextView) screen.findViewById(row).findViewById(R.id.setting_item_desc)).getText().toString();
    }

    /**
     * Reads the userInfo object from the server's answer, so a value checked here came back from
     * the server and not from App.
     */
    private static JSONObject stored() throws Exception {
        return Screens.post(App.getInstance().getSessionId(), "/sf_user_api/fetch_user_info", new JSONObject())
                .getJSONObject("userInfo");
    }

    /** Types the text on an edit screen and saves it with the nav bar's save text. */
    private static Activity save(ActivityController<? extends Activity> controller, int input, String text)
            throws Exception {
        Activity edit = controller.setup().get();
        ((CountInputLayout) edit.findViewById(input)).getInput().setText(text);
        ShadowToast.reset();
        click(edit, R.id.nav_right_txt);
        // A refused value leaves the editor open with a toast, so waiting only for the finish
        // would never end.
        await(() -> edit.isFinishing() || ShadowToast.getLatestToast() != null);
        return edit;
    }

    @Test
    public void theNewNicknameIsShownAndStored() throws Exception {
        ActivityController<UserEditActivity> controller = Robolectric.buildActivity(UserEditActivity.class).setup();
        UserEditActivity screen = controller.get();
        assertEquals("演示用户", desc(screen, R.id.user_edit_nickname));
        click(screen, R.id.user_edit_nickname);
        Intent next = nextScreen(screen);
        assertEquals(SetNicknameActivity.class.getName(), next.getComponent().getClassName());

        assertTrue(save(Robolectric.buildActivity(SetNicknameActivity.class, next), R.id.set_nickname_input_layout,
                "长线投资人").isFinishing());
        // Pausing and resuming brings UserEditActivity back into view after the editor closes; its
        // rows are read after this.
        controller.pause().resume();
        assertEquals("长线投资人", desc(screen, R.id.user_edit_nickname));
        assertEquals("长线投资人", stored().getString("uName"));
    }

    @Test
    public void aNicknameInUseIsRefusedAndTheScreenStays() throws Exception {
        // Another stub account already uses this nickname, so the save is refused, the editor
        // stays open and App keeps the old name.
        Activity edit = save(Robolectric.buildActivity(SetNicknameActivity.class), R.id.set_nickname_input_layout,
                "分级老司机");
        assertEquals(false, edit.isFinishing());
        assertEquals("演示用户", App.getInstance().getUserInfo().userInfo.uName);
    }

    @Test
    public void theSignatureAndTheGenderAreShownAndStored() throws Exception {
        ActivityController<UserEditActivity> controller = Robolectric.buildActivity(UserEditActivity.class).setup();
        UserEditActivity screen = controller.get();
        click(screen, R.id.user_edit_signature);
        save(Robolectric.buildActivity(SetSignatureActivity.class, nextScreen(screen)),
                R.id.set_signature_input_layout, "只做折价套利");
        click(screen, R.id.user_edit_gender);
        SetGenderActivity gender = Robolectric.buildActivity(SetGenderActivity.class, nextScreen(screen)).setup().get();
        // The gender screen saves on the choice itself, with no save text, and must finish at
        // once.
        click(gender, R.id.set_gender_female);
        assertTrue(gender.isFinishing());
        controller.pause().resume();

        assertEquals("只做折价套利", desc(screen, R.id.user_edit_signature));
        assertEquals(screen.getString(R.string.gender_female), desc(screen, R.id.user_edit_gender));
        final JSONObject[] stored = new JSONObject[1];
        // The gender may not have reached the server yet when the screen finishes, so the server
        // is polled until it reports 0 for the female choice. A failed read counts as not yet. The
        // one-element array carries the last answer out of the lambda.
        await(() -> {
            try {
                stored[0] = stored();
                return stored[0].getInt("gender") == 0;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("只做折价套利", stored[0].getString("signature"));
        assertEquals(0, stored[0].getInt("gender"));
    }
}
