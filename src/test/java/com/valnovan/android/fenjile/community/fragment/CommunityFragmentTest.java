/*
 * Tests the Community tab of MainActivity, opened with "show_tab" 2 and signed in as a StubServer
 * member. openCommunity() builds the main screen and returns the CommunityFragment found by its
 * tag. One test checks that tabs and pager stay in step and that the new-post button follows the
 * page. The other publishes 20 posts through the signed API with publish(), then loads the latest
 * list and pulls up with pushUp() to fetch the next page.
 */
package com.valnovan.android.fenjile.community.fragment;

import static com.valnovan.android.fenjile.user.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.main.activity.MainActivity;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.stubserver.StubServer;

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
 * The Community tab inside the main screen (MainActivity, "show_tab" 2): its four pages, and the
 * latest posts a page at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {

    /**
     * One server for the class; posts published in one test stay there for any test run after.
     */
    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    static CommunityFragment openCommunity() {
        App.getInstance().setSessionId(StubServer.sessionOf("13900000000"));
        App.getInstance().getUserInfo().userInfo.uType = 1;
        Intent intent = new Intent(App.getInstance(), MainActivity.class).putExtra("show_tab", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Lets the fragment transactions from setup run, so the tagged fragment can be found.
        ShadowLooper.idleMainLooper();
        return (CommunityFragment) main.getSupportFragmentManager().findFragmentByTag("tag_community_frag");
    }

    @Test
    public void theTabsSwitchThePagesAndTheNewPostButton() throws Exception {
        CommunityFragment community = openCommunity();
        assertEquals(4, community.mTabLayout.getTabCount());
        // Child fragment 0 is the home page; it loads from the server, hence the await.
        final CommunityMainFragment home = (CommunityMainFragment) community.getChildFragmentManager().getFragments().get(0);
        await(() -> home.adapter.getCount() > 0);
        assertTrue(home.adapter.getCount() > 0);

        // Selecting a tab moves the pager, and page 2 hides the new-post button.
        community.mTabLayout.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        assertEquals(2, community.mViewPager.getCurrentItem());
        assertEquals(View.GONE, community.mNewPostBtn.getVisibility());

        // Moving the pager selects the matching tab too, and page 1 shows the button again.
        community.mViewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, community.mTabLayout.getSelectedTabPosition());
        assertEquals(View.VISIBLE, community.mNewPostBtn.getVisibility());
    }

    /** Publishes a post as the member through the signed API. */
    static void publish(String title) throws InterruptedException {
        // An array so the callback can set the flag; errors set it as well, so a failed publish
        // does not stall here but shows up in the counts later.
        final boolean[] done = new boolean[1];
        JSONObject params = new JSONObject();
        JsonUtils.put(params, "sessionId", App.getInstance().getSessionId());
        JsonUtils.put(params, "title", title);
        JsonUtils.put(params, "content", "<p>" + title + "</p>");
        // The request goes to port 9005's save_posts with params wrapped by RequestWrapper, the
        // path the app uses for its signed calls.
        HttpUtils.postJson(App.getInstance(), UrlHelper.buildPort9005Url("/posts_api/save_posts"),
                RequestWrapper.wrapRequest(params), new ResponseCallback() {
                    @Override public void onSuccess(JSONObject result) {
                        done[0] = true;
                    }

                    @Override public void onError(int code, String errType, String errMsg) {
                        done[0] = true;
                    }
                });
        await(() -> done[0]);
    }

    static void pushUp(View view) {
        long t = SystemClock.uptimeMillis();
        // A drag from y 600 up to y 200 over 100 ms: a single down, move and up with the same down
        // time.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    @Test
    public void theLatestPostsComeAPageAtATime() throws Exception {
        CommunityFragment community = openCommunity();
        // Twenty posts, published one after another, each waiting for its reply.
        for (int i = 1; i <= 20; i++) {
            publish("分级基金每日观察第" + i + "期");
        }
        community.mTabLayout.getTabAt(1).select();
        final CommunityLatestFragment latest = (CommunityLatestFragment) community.getChildFragmentManager().getFragments().get(1);
        await(() -> latest.adapter.getCount() > 0);
        // The first page holds exactly the 20 posts just published.
        assertEquals(20, latest.adapter.getCount());
        ListView list = latest.mListView;
        View first = list.getAdapter().getView(0, null, list);
        // Newest first: the last post published heads the list.
        assertEquals("分级基金每日观察第20期", ((TextView) first.findViewById(R.id.post_title)).getText().toString());

        // pushing up at the end of the list loads the next page below the last post shown
        list.setSelection(list.getCount() - 1);
        // Advances the main looper by 100 ms so the jump to the last row has taken effect before
        // the drag.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        pushUp(latest.refreshHelper.refreshLayout);
        await(() -> latest.adapter.getCount() > 20);
        // The next page adds 4 rows (20 to 24), and the last of them, index 23, is a post this
        // test did not publish.
        assertEquals(24, latest.adapter.getCount());
        assertEquals("券商B(150201)的溢价还能持续吗", latest.adapter.getItem(23).title);
    }
}
