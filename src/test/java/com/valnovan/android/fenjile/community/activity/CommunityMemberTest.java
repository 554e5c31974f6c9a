/*
 * Tests three community actions against the StubServer started once for the class: following a
 * recommended user, finding a post favoured through the API among the favourites, and replying to
 * another member's comment. Before each test the member is signed in with a StubServer session and
 * uType 1. page() calls the server's HTTP endpoints directly, as the post's web page would, to set
 * up or check server state. The screens are driven with Robolectric, and await() polls for the
 * asynchronous results before anything is asserted.
 */
package com.valnovan.android.fenjile.community.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.community.fragment.FavoriteFragment;
import com.valnovan.android.fenjile.community.model.Post;
import com.valnovan.android.fenjile.community.model.RecommendedAttention;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.stubserver.StubServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * What a member does around the posts: follows a recommended user, finds a post favoured on its
 * page among the favourites, and replies to a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityMemberTest {

    /**
     * One server for every test in the class, so a change made by one test stays on it for the
     * tests after.
     */
    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    @Before
    public void signIn() {
        // The session id is looked up from StubServer by phone number; uType is then set on the
        // user info held by App.
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
        App.getInstance().getUserInfo().userInfo.uType = 1;
    }

    /** A request as the post's web page sends it (GET, or POST with a JSON body); the reply's text. */
    static String page(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            // setDoOutput makes HttpURLConnection send a POST carrying the body; with a null body
            // the request stays a GET.
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = conn.getInputStream()) {
            // Reads the whole reply and decodes it as UTF-8, so Chinese text in the JSON survives.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void followsARecommendedUser() throws Exception {
        RecommendListActivity activity = Robolectric.buildActivity(RecommendListActivity.class).setup().get();
        // The list is filled from the server off the main thread, so the test waits for a first
        // row before reading item 0.
        await(() -> activity.adapter.getCount() > 0);
        ListView list = activity.mListView;
        RecommendedAttention first = activity.adapter.getItem(0);
        // The fan count before the click, for the +1 check after it.
        int fans = first.fansNum;
        // A null convertView makes the adapter build a fresh row, whose texts come from the item
        // as it is now.
        View row = activity.adapter.getView(0, null, list);
        TextView action = (TextView) row.findViewById(R.id.recommended_attention_action);
        assertEquals("+关注", action.getText().toString());

        action.performClick();
        // Waits on the model flag set when the follow reply arrives, then builds the row again to
        // read its new texts.
        await(() -> first.isFollow);
        row = activity.adapter.getView(0, null, list);
        assertEquals("取消关注", ((TextView) row.findViewById(R.id.recommended_attention_action)).getText().toString());
        assertEquals("粉丝 " + (fans + 1), ((TextView) row.findViewById(R.id.recommended_attention_fans_num)).getText().toString());
    }

    @Test
    public void aPostFavouredOnItsPageIsAmongTheFavourites() throws Exception {
        String api = "https://" + StubServer.HOST + ":9005/posts_api/";
        // Favourites post 102 for this member through the same API the page uses; a code of 0 is
        // the success the test requires.
        JSONObject reply = new JSONObject(page(api + "collect_posts", "{\"sessionId\":\"" + App.getInstance().getSessionId()
                + "\",\"viewpointId\":102,\"action\":\"add\"}"));
        assertEquals(0, reply.getInt("code"));

        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        // Lets pending main-thread work run so the fragment is attached before it is looked up by
        // container id.
        ShadowLooper.idleMainLooper();
        FavoriteFragment favourites = (FavoriteFragment) activity.getSupportFragmentManager().findFragmentById(R.id.favorite_container);
        ListView list = (ListView) favourites.getView().findViewById(R.id.community_post_list);
        await(() -> list.getAdapter().getCount() > 0);
        // Exactly one favourite, the post 102 added above, with its title as the server returns
        // it.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("军工A(150181)隐含收益率点评", ((Post) list.getAdapter().getItem(0)).title);
    }

    @Test
    public void repliesToAComment() throws Exception {
        String api = "https://" + StubServer.HOST + ":9005/posts_api/";
        // The comment is made with a second member's session, so the signed-in member replies to
        // someone else; the new id comes back as result.cmtId.
        JSONObject comment = new JSONObject(page(api + "comment_posts", "{\"sessionId\":\"" + StubServer.sessionOf("13800000001")
                + "\",\"targetId\":103,\"type\":\"P\",\"content\":\"这次套利赚了多少？\"}"));
        long commentId = comment.getJSONObject("result").getLong("cmtId");

        Intent intent = new Intent(App.getInstance(), ReplyCommentActivity.class)
                .putExtra("comment_id", commentId).putExtra("user_name", "分级老司机");
        ReplyCommentActivity activity = Robolectric.buildActivity(ReplyCommentActivity.class, intent).setup().get();
        ((com.valnovan.android.fenjile.common.widget.CountInputLayout) activity.findViewById(R.id.reply_comment_input_layout))
                .getInput().setText("扣除费用后约百分之二");
        // The right-hand text of the nav bar sends the reply; the activity finishes once the
        // server accepts it.
        activity.navBar.findViewById(R.id.nav_right_txt).performClick();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // The post's detail page on port 9014 shows the reply text after a full-width colon.
        assertTrue(page("https://" + StubServer.HOST + ":9014/post/detail?viewpointId=103", null).contains("：扣除费用后约百分之二"));
    }
}
