/*
 * Creates three system messages for the signed-in member by having three stub writers follow them.
 * It then opens SystemMessageActivity and checks the order, the count and the cleared unread
 * count. Next it drags up on the list's pull-to-load container and, after a fixed wait, expects
 * the same three rows, since none may be added twice. title reads a row through the adapter's
 * getView.
 */
package com.valnovan.android.fenjile.user.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.libui.CompatContainerLayout;
import com.valnovan.android.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The system messages, newest first; pushing the list up at its end loads the older ones, below
 * the last one shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /**
     * Builds the row view straight from the adapter, so rows off screen can be read too.
     */
    private static String title(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.system_message_title)).getText().toString();
    }

    @Test
    public void theMessagesNewestFirstAndNoneTwiceWhenMoreAreLoaded() throws Exception {
        Screens.signIn();
        long memberId = App.getInstance().getUserInfo().userInfo.uId;
        // three writers follow the member: three system messages, the last one newest
        for (String writer : new String[]{"13800000001", "13800000002", "13800000003"}) {
            JSONObject follow = new JSONObject();
            JsonUtils.put(follow, "tarUserId", memberId);
            JsonUtils.put(follow, "action", "add");
            // Each follow is posted with that writer's own session, with the member's id as target
            // and the add action.
            Screens.post(StubServer.sessionOf(writer), "/follow_api/follow_action", follow);
        }
        // Set by hand so the test can check that opening the screen brings it back to 0.
        App.getInstance().getRedPointNum().unReadSysMsgNum = 3;

        SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.single_list);
        await(() -> list.getAdapter().getCount() >= 3);
        assertEquals(3, list.getAdapter().getCount());
        // Newest first: row 0 comes from the third follow and row 2 from the first.
        assertTrue(title(list, 0).startsWith("指数观察"));
        assertTrue(title(list, 2).startsWith("分级老司机"));
        assertEquals(0, App.getInstance().getRedPointNum().unReadSysMsgNum);

        View container = list;
        // The drag has to reach the CompatContainerLayout that wraps the list, so the loop climbs
        // the parents until it finds one.
        while (!(container instanceof CompatContainerLayout)) {
            container = (View) container.getParent();
        }
        long now = SystemClock.uptimeMillis();
        // A press at y 300 moved to y 100 is a 200-pixel drag upward, the push at the list's end
        // that starts loading older messages.
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 300, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50, 100, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 50, 100, 0));
        // the load that the push starts has time to answer
        long answered = System.currentTimeMillis() + 5000;
        // The expected outcome leaves the count unchanged, so there is no event to wait for. The
        // fixed five seconds give the load time to answer before the count is checked.
        await(() -> System.currentTimeMillis() > answered);
        assertEquals(3, list.getAdapter().getCount());
    }
}
