/*
 * Seeds StubServer with a post by the signed-in member, another member's comment on it, a follow
 * and a new post from the followed member, then opens MainActivity to check what it shows on
 * start. The community badge should read 2 once the start-up check returns. The Me tab should show
 * the activity centre. The fund filter, after being toggled three times, should list the server's
 * rate rules and companies. The order of steps matters: the server data must exist before the
 * activity is built, and each click needs the main looper idled before its result is read.
 */
package com.valnovan.android.fenjile.main.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The check the app sends as it starts: a comment another member left on the member's post and a
 * new post of a member the member follows show in the community's badge on the main screen, the
 * Me tab its activity centre, and the fund filter offers the server's rate rules and companies.
 */
@RunWith(RobolectricTestRunner.class)
public class StartCheckTest {

    /**
     * Shared by every test in the class, so anything posted earlier stays on the server for later
     * tests.
     */
    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /**
     * Reads the label of each direct child of the grid in order. Every child must be a TextView,
     * or the cast throws.
     */
    private static List<String> texts(View filter, int gridId) {
        List<String> texts = new ArrayList<>();
        ViewGroup grid = filter.findViewById(gridId);
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void aCommentAndAFollowedMembersPostShowAsABadgeAndTheFilterOffersTheServersOptions() throws Exception {
        // The phone number picks which stubbed member the session belongs to.
        String session = StubServer.sessionOf("13900000000");
        // The session is set before MainActivity is built, so the start-up check is made as this
        // member.
        App.getInstance().setSessionId(session);
        JSONObject post = new JSONObject();
        JsonUtils.put(post, "title", "分级B的下折");
        JsonUtils.put(post, "content", "<p>看好下折套利</p>");
        JSONObject comment = new JSONObject();
        // The comment targets the viewpointId that saving the post returned, so it lands on the
        // member's own post.
        JsonUtils.put(comment, "targetId", Screens.post(session, "/posts_api/save_posts", post).optLong("viewpointId"));
        JsonUtils.put(comment, "type", "P");
        JsonUtils.put(comment, "content", "下折风险不大");
        Screens.post(StubServer.sessionOf("13800000001"), "/posts_api/save_posts_comment", comment);
        // A second member, the one the signed-in member will follow.
        String hunter = StubServer.sessionOf("13800000002");
        JSONObject follow = new JSONObject();
        // The follow target is the uId from that member's own userInfo, fetched with that member's
        // session.
        JsonUtils.put(follow, "tarUserId", Screens.post(hunter, "/sf_user_api/fetch_user_info", new JSONObject())
                .optJSONObject("userInfo").optLong("uId"));
        Screens.post(session, "/follow_api/follow_action", follow);
        // The same post object is retitled and saved by the followed member, giving the feed its
        // second new item.
        JsonUtils.put(post, "title", "溢价回落");
        Screens.post(hunter, "/posts_api/save_posts", post);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.menu_community).findViewById(R.id.menu_red_point);
        // The badge is filled in asynchronously, so the check waits until it turns visible before
        // reading its text.
        await(() -> badge.getVisibility() == View.VISIBLE);
        // 2 is the comment on the member's post plus the followed member's new post.
        assertEquals("2", badge.getText().toString());
        // the Me tab shows the server's activity centre
        main.findViewById(R.id.menu_me).performClick();
        // Runs the tab switch posted on the main looper before the activity centre's visibility is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_activity_center).getVisibility());
        // Goes back to the quotation tab so that market_fund_filter can be clicked.
        main.findViewById(R.id.menu_quotation).performClick();

        // opened, closed and opened again, the filter offers the same options
        for (int open = 0; open < 3; open++) {
            // Clicks 1 and 3 open the filter and click 2 closes it, so it ends open and the
            // fragment tagged "filter" exists.
            main.findViewById(R.id.market_fund_filter).performClick();
            // A second of looper time lets each open or close finish before the next click.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        View filter = main.getSupportFragmentManager().findFragmentByTag("filter").getView();
        // The first entry of each grid is the "全部" (all) option, followed by the server's rate
        // rules in order.
        assertEquals(Arrays.asList("全部", "+2.5%", "+3.0%", "+3.5%"), texts(filter, R.id.filter_rate_rule));
        // The company grid must keep the server's order and must not pick up duplicates from the
        // earlier openings.
        assertEquals(Arrays.asList("全部", "招商基金", "富国基金", "易方达基金", "鹏华基金"), texts(filter, R.id.filter_crop));
    }
}
