/*
 * Checks the comment messages page of the signed-in member. The member first saves a post through
 * the API, and another user comments on it by the post's id. The page is then opened on tab 0, and
 * its list is polled until the top row holds that comment, whose author and text are then checked.
 * The post has to exist before the comment, since the comment targets the id the post's reply
 * returns.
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
 * The comments others made on the member's post, on the comment messages page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentMessageActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /**
     * Text of one view in the top row, read from a freshly built row view.
     */
    private static String text(ListView list, int id) {
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aCommentOnTheMembersPostIsShown() throws Exception {
        Screens.signIn();
        JSONObject post = new JSONObject();
        JsonUtils.put(post, "title", "分级B的下折");
        JsonUtils.put(post, "content", "<p>看好下折套利</p>");
        // The reply's viewpointId is the new post's id, the target of the comment below.
        long postId = Screens.post(App.getInstance().getSessionId(), "/posts_api/save_posts", post).optLong("viewpointId");
        JSONObject comment = new JSONObject();
        JsonUtils.put(comment, "targetId", postId);
        JsonUtils.put(comment, "type", "P");
        JsonUtils.put(comment, "content", "下折风险不大");
        // The comment comes from another user, so it counts as a message to the member.
        Screens.post(StubServer.sessionOf("13800000001"), "/posts_api/save_posts_comment", comment);

        CommentMessageActivity screen = Robolectric.buildActivity(CommentMessageActivity.class,
                new Intent().putExtra("tab", 0)).setup().get();
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        // Waits for an adapter, a row, and a top row whose content ends with the comment; endsWith
        // allows text before it.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && text(list, R.id.comment_msg_content).endsWith("下折风险不大"));

        // The commenter's name, not the member's.
        assertEquals("分级老司机", text(list, R.id.comment_msg_from_user_name));
        // a comment on the post itself, not a reply to a comment
        assertEquals("下折风险不大", text(list, R.id.comment_msg_content));
    }
}
