/*
 * Opens MainActivity for a signed-in member, switches to the Me tab and checks the member's name
 * and points. It then checks that the follows row and the settings row each start their own
 * screen. text and scoreDesc find the tab's views through the activity, because those views sit in
 * its view hierarchy.
 */
package com.valnovan.android.fenjile.user.fragment;

import static com.valnovan.android.fenjile.user.Screens.await;
import static com.valnovan.android.fenjile.user.Screens.click;
import static com.valnovan.android.fenjile.user.Screens.nextScreen;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.main.activity.MainActivity;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.fenjile.user.activity.AttentionFansActivity;
import com.valnovan.android.fenjile.user.activity.SettingActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Me tab of the main screen: the member's name, counts and points, and the entries it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String scoreDesc(MainActivity main) {
        return ((TextView) main.findViewById(R.id.user_score).findViewById(R.id.setting_item_desc)).getText().toString();
    }

    @Test
    public void theMeTabShowsTheMemberAndOpensTheFollowsAndTheSettings() throws Exception {
        Screens.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab's views may not exist right after the switch, hence the null check in the wait
        // below.
        click(main, R.id.menu_me);
        // The expected text is score_desc formatted with 1010, the stub member's points, which
        // ScoreActivity shows as "1,010".
        String points = main.getString(R.string.score_desc, 1010L);
        // the name is there from the login at once; the points come with the user info fetched
        await(() -> main.findViewById(R.id.user_score) != null && points.equals(scoreDesc(main)));

        assertEquals("演示用户", text(main, R.id.user_name));
        assertEquals(points, scoreDesc(main));
        click(main, R.id.user_attention_layout);
        assertEquals(AttentionFansActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        click(main, R.id.user_setting);
        assertEquals(SettingActivity.class.getName(), nextScreen(main).getComponent().getClassName());
    }
}
