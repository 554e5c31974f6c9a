/*
 * Opens ScoreActivity for a signed-in stub member and checks the points total and the task rows
 * its adapter fills from the server. Rows are built through the adapter's getView, so the test
 * reads them without scrolling. A row whose finished mark is hidden still has a forward button,
 * and that button starts WebViewActivity.
 */
package com.valnovan.android.fenjile.user.activity;

import static com.valnovan.android.fenjile.user.Screens.await;
import static com.valnovan.android.fenjile.user.Screens.nextScreen;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.user.Screens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The member's points and the ways to earn them: a task done is marked, one still open opens its
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    @Test
    public void thePointsTheTasksDoneAndAnOpenTaskOpensItsPage() throws Exception {
        Screens.signIn();
        ScoreActivity screen = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        // The adapter counts the header as row 0, so a count above 1 means the task rows have
        // arrived.
        await(() -> list.getAdapter().getCount() > 1);

        // The member's 1010 points are shown with a grouping separator, as "1,010".
        assertEquals("1,010", ((TextView) screen.findViewById(R.id.score_value)).getText().toString());
        // the header is row 0
        View register = list.getAdapter().getView(1, null, list);
        assertEquals("注册", ((TextView) register.findViewById(R.id.item_score_name)).getText().toString());
        assertEquals(View.VISIBLE, register.findViewById(R.id.item_score_finished).getVisibility());
        // Row 4 is a task still open: its finished mark is gone, and its forward button leads to a
        // web page.
        View comment = list.getAdapter().getView(4, null, list);
        assertEquals(View.GONE, comment.findViewById(R.id.item_score_finished).getVisibility());
        comment.findViewById(R.id.item_score_forward).performClick();
        assertEquals(WebViewActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
    }
}
