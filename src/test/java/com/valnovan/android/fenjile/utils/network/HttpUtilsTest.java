/*
 * Drives HttpUtils end to end against the local server that Screens.server() starts for the class.
 * Each request hands its outcome to a Reply, which the test thread polls through Screens.await
 * until a code has been recorded. The upload test first registers a guest and stores its session
 * id on App, then uploads and fetches the returned URL to compare bytes.
 */
package com.valnovan.android.fenjile.utils.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.user.Screens;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HttpUtils against the stand-in server: a signed JSON post and a file upload, each answered
 * through Volley on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    /**
     * A class rule, so one server instance serves both tests in this class.
     */
    @ClassRule
    public static final ExternalResource SERVER = Screens.server();

    /** Records the one reply a request gets. */
    static final class Reply extends ResponseCallback {
        JSONObject result;
        /**
         * Integer.MIN_VALUE means no reply yet; success sets 0 and an error sets the server's
         * code, so await ends on either outcome.
         */
        int code = Integer.MIN_VALUE;

        @Override
        public void onSuccess(JSONObject result) {
            this.result = result;
            code = 0;
        }

        @Override
        public void onError(int code, String errType, String errMsg) {
            // Only the code is kept; errType and errMsg are dropped, so a failed assertion shows
            // just the number.
            this.code = code;
        }

        Reply await() throws InterruptedException {
            Screens.await(() -> code != Integer.MIN_VALUE);
            return this;
        }
    }

    @Test
    public void postJsonIsSignedAndGetsItsReply() throws Exception {
        JSONObject params = new JSONObject();
        // The list goes in through JsonUtils.put, which writes it as a JSON array.
        JsonUtils.put(params, "assetIds", Collections.singletonList("150201.SZ"));
        Reply reply = new Reply();

        // the server answers only a request whose signature (the native qnSign) checks out
        HttpUtils.postJson(App.getInstance(), UrlHelper.buildPort9001Url("/sf_mktinfo_api/get_quot"),
                RequestWrapper.wrapRequest(params), reply);

        assertEquals(0, reply.await().code);
        // The reply carries an stk array; its first quote must be the asset that was asked for.
        JSONObject quote = reply.result.getJSONArray("stk").getJSONObject(0);
        assertEquals("150201.SZ", quote.getString("assetId"));
        assertEquals("券商B", quote.getString("name"));
    }

    @Test
    public void uploadFileSendsTheFileAndGetsItsUrl() throws Exception {
        Reply guest = new Reply();
        HttpUtils.postJson(App.getInstance(), UrlHelper.buildPort9000Url("/sf_user_api/guest_register"),
                RequestWrapper.wrapRequest(new JSONObject()), guest);
        // guest.await() blocks until registration replies, so the session id is set before
        // uploadFile is called.
        App.getInstance().setSessionId(guest.await().result.getString("sessionId"));
        File file = new File(App.getInstance().getCacheDir(), "avatar.png");
        byte[] content = "not really a png".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), content);
        Reply reply = new Reply();

        HttpUtils.uploadFile(App.getInstance(), UrlHelper.buildPort9000AltUrl("/sf_common_api/upload_image"),
                "user", file, reply, null);

        assertEquals(0, reply.await().code);
        String url = reply.result.getString("url");
        assertNotNull(url);
        // Reading the returned URL back checks that the server stored exactly the bytes that were
        // sent.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }
    }
}
