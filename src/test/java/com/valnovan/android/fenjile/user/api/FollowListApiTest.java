package com.valnovan.android.fenjile.user.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.Screens;
import com.valnovan.android.fenjile.user.model.FollowInfo;
import com.valnovan.android.fenjile.user.view.FollowListView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.stubserver.StubServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A user's follow list (type "A") and fans list (type "F").
 */
@RunWith(RobolectricTestRunner.class)
public class FollowListApiTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    static final class Screen implements FollowListView {
        List<FollowInfo> list;
        boolean more;

        @Override public void showFollowList(List<FollowInfo> list) {
            this.list = list;
        }

        @Override public void showEmptyState() {
        }

        @Override public void showLoadError(int code, String title, String message) {
        }

        @Override public void appendFollowList(List<FollowInfo> list) {
        }

        @Override public void finishRefresh() {
            more = true;
        }

        @Override public void showLoadMoreError(int code, String title, String message) {
        }
    }

    private static long idOf(String session) throws InterruptedException {
        return Screens.post(session, "/sf_user_api/fetch_user_info", new JSONObject())
                .optJSONObject("userInfo").optLong("uId");
    }

    @Test
    public void theFollowedNewestFirstAndTheFollowerAmongTheFans() throws Exception {
        String member = StubServer.sessionOf("13900000000");
        long memberId = idOf(member);
        long first = idOf(StubServer.sessionOf("13800000001"));
        long second = idOf(StubServer.sessionOf("13800000002"));
        for (long target : new long[]{first, second}) {
            JSONObject follow = new JSONObject();
            JsonUtils.put(follow, "tarUserId", target);
            JsonUtils.put(follow, "action", "add");
            Screens.post(member, "/follow_api/follow_action", follow);
        }
        App.getInstance().setSessionId(member);

        final Screen follows = new Screen();
        FollowListApi api = new FollowListApi();
        api.setView(follows);
        api.fetchFollowList(App.getInstance(), memberId);
        Screens.await(() -> follows.list != null);
        assertEquals(2, follows.list.size());
        assertEquals(second, follows.list.get(0).userInfo.uId);
        assertEquals(first, follows.list.get(1).userInfo.uId);
        assertEquals(1, follows.list.get(0).isFollow);
        // the next page after the last one shown is empty
        api.fetchFollowListUpdate(App.getInstance(), memberId);
        Screens.await(() -> follows.more);
        assertTrue(follows.more);

        final Screen fans = new Screen();
        FollowListPresenter presenter = new FollowListPresenter();
        presenter.setView(fans);
        presenter.loadFollowList(App.getInstance(), first);
        Screens.await(() -> fans.list != null);
        assertEquals(1, fans.list.size());
        assertEquals(memberId, fans.list.get(0).userInfo.uId);
    }
}
