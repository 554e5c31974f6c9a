/*
 * Checks both tabs of the follow page for the signed-in member, with the follow graph built
 * straight through the server API beforehand. The member follows two users in turn, and a third
 * user follows the member. The follows tab must then list two users, the later follow first. The
 * fans tab lists that third user with a follow button, and pressing it makes the member follow the
 * fan, which the last check reads back from the server.
 */
package com.valnovan.android.fenjile.user.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The member's follows, newest first, and fans, where a fan is followed back.
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionFansActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /**
     * Makes the session's user follow target and returns the fansNum in the reply, or 0 when the
     * reply has none.
     */
    private static long follow(String session, long target) throws InterruptedException {
        JSONObject follow = new JSONObject();
        JsonUtils.put(follow, "tarUserId", target);
        JsonUtils.put(follow, "action", "add");
        return Screens.post(session, "/follow_api/follow_action", follow).optLong("fansNum");
    }

    /**
     * Looks up a user's uId by asking for user info with the session the StubServer holds for that
     * phone number.
     */
    private static long idOf(String phone) throws InterruptedException {
        return Screens.post(StubServer.sessionOf(phone), "/sf_user_api/fetch_user_info", new JSONObject())
                .optJSONObject("userInfo").optLong("uId");
    }

    /**
     * Builds a fresh row view for position from the adapter, so the result does not depend on
     * which rows the ListView has laid out.
     */
    private static String text(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theFollowsNewestFirstAndAFanFollowedBack() throws Exception {
        Screens.signIn();
        String member = App.getInstance().getSessionId();
        long memberId = App.getInstance().getUserInfo().userInfo.uId;
        long fan = idOf("13800000003");
        follow(member, idOf("13800000001"));
        follow(member, idOf("13800000002"));
        // The third user follows the member, becoming the member's only fan.
        follow(StubServer.sessionOf("13800000003"), memberId);

        Intent intent = new Intent().putExtra("user_id", memberId).putExtra("user_name", "演示用户").putExtra("tab", 0);
        AttentionFansActivity screen = Robolectric.buildActivity(AttentionFansActivity.class, intent).setup().get();
        ListView follows = (ListView) screen.attentionFragment.getView().findViewById(android.R.id.list);
        // Waits for the two follows made above.
        await(() -> follows.getAdapter().getCount() == 2);
        // Newest first: the user followed second heads the list.
        assertEquals("溢价猎手", text(follows, 0, R.id.attention_fans_name));
        assertEquals("分级老司机", text(follows, 1, R.id.attention_fans_name));
        // A user the member already follows shows the unfollow label.
        assertEquals(screen.getString(R.string.delete_attention), text(follows, 0, R.id.attention_fans_action));

        screen.tabLayout.getTabAt(1).select();
        // The fans fragment comes into being only after its tab is picked, so the check waits for
        // it, its view and its one row.
        await(() -> screen.fansFragment != null && screen.fansFragment.getView() != null
                && ((ListView) screen.fansFragment.getView().findViewById(android.R.id.list)).getAdapter().getCount() == 1);
        ListView fans = (ListView) screen.fansFragment.getView().findViewById(android.R.id.list);
        assertEquals("指数观察", text(fans, 0, R.id.attention_fans_name));
        assertEquals(screen.getString(R.string.add_attention), text(fans, 0, R.id.attention_fans_action));
        // The click goes to a freshly built row, whose button carries the follow action the
        // adapter gives it.
        fans.getAdapter().getView(0, null, fans).findViewById(R.id.attention_fans_action).performClick();
        String followed = screen.getString(R.string.delete_attention);
        // Reread from a new row until the fan's button turns into the unfollow label.
        await(() -> followed.equals(text(fans, 0, R.id.attention_fans_action)));

        assertEquals(followed, text(fans, 0, R.id.attention_fans_action));
        // the member's follows on the server: the fan is among them now
        assertEquals(2, follow(StubServer.sessionOf("13800000001"), fan));
    }
}
