package com.valnovan.android.fenjile.user.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.model.SystemMessage;
import com.valnovan.android.fenjile.user.view.MessageListView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The system messages, newest first, a page at a time: each further page starts below the last
 * message already shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageApiTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** Posts as the member of the given session and returns the reply. */
    static JSONObject post(String session, String path, JSONObject params) throws InterruptedException {
        final JSONObject[] reply = new JSONObject[1];
        final boolean[] done = new boolean[1];
        JsonUtils.put(params, "sessionId", session);
        HttpUtils.postJson(App.getInstance(), UrlHelper.buildPort9000Url(path), RequestWrapper.wrapRequest(params),
                new ResponseCallback() {
                    @Override public void onSuccess(JSONObject result) {
                        reply[0] = result;
                        done[0] = true;
                    }

                    @Override public void onError(int code, String errType, String errMsg) {
                        done[0] = true;
                    }
                });
        LoginApiTest.await(() -> done[0]);
        return reply[0];
    }

    static final class Messages implements MessageListView<SystemMessage> {
        List<SystemMessage> refreshed;
        List<SystemMessage> more;
        boolean moreEmpty;

        @Override public void onRefreshSuccess(List<SystemMessage> messages) {
            refreshed = messages;
        }

        @Override public void onRefreshEmpty() {
            refreshed = new ArrayList<>();
        }

        @Override public void onRefreshError(int code, String title, String message) {
        }

        @Override public void onLoadMoreSuccess(List<SystemMessage> messages) {
            more = messages;
        }

        @Override public void onLoadMoreEmpty() {
            moreEmpty = true;
        }

        @Override public void onLoadMoreError(int code, String title, String message) {
        }
    }

    @Test
    public void newestFirstThenTheOlderPagesAndTheUnreadCountIsCleared() throws Exception {
        String member = StubServer.sessionOf("13900000000");
        long memberId = post(member, "/sf_user_api/fetch_user_info", new JSONObject())
                .getJSONObject("userInfo").getLong("uId");
        // three writers follow the member: three system messages, the last one newest
        for (String writer : new String[]{"13800000001", "13800000002", "13800000003"}) {
            JSONObject follow = new JSONObject();
            JsonUtils.put(follow, "tarUserId", memberId);
            JsonUtils.put(follow, "action", "add");
            post(StubServer.sessionOf(writer), "/follow_api/follow_action", follow);
        }
        App.getInstance().setSessionId(member);
        App.getInstance().getRedPointNum().unReadSysMsgNum = 3;

        final Messages view = new Messages();
        SystemMessageApi api = new SystemMessageApi();
        api.setView(view);
        api.fetchMessages(App.getInstance(), -1, 1);
        LoginApiTest.await(() -> view.refreshed != null);
        assertEquals(1, view.refreshed.size());
        assertTrue(view.refreshed.get(0).msgTitle.startsWith("指数观察"));
        assertEquals(0, App.getInstance().getRedPointNum().unReadSysMsgNum);

        api.loadMore(App.getInstance());
        LoginApiTest.await(() -> view.more != null);
        assertEquals(2, view.more.size());
        assertTrue(view.more.get(0).msgTitle.startsWith("溢价猎手"));
        assertTrue(view.more.get(1).msgTitle.startsWith("分级老司机"));

        api.loadMore(App.getInstance());
        LoginApiTest.await(() -> view.moreEmpty);
        assertTrue(view.moreEmpty);
    }
}
