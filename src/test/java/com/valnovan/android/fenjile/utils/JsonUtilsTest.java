/*
 * Pins the JSON helpers: JsonUtils.put on an org.json JSONObject, fromJson into UserInfo models
 * from text, a Gson TypeToken type or a JSONObject, and the lenient parsers and param getters.
 * Those are expected to return null or the given default rather than throw on broken or missing
 * text. The first test fills one body and then reads each key back; the second checks typed
 * parsing and then the bad inputs.
 */
package com.valnovan.android.fenjile.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.user.model.UserInfo;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonUtilsTest {

    @Test
    public void putKeepsNullKeysAndWritesListsAndModelsAsJson() throws Exception {
        JSONObject body = new JSONObject();
        UserInfo.BaseUserInfo user = new UserInfo.BaseUserInfo();
        user.uId = 7;
        user.uName = "乐乐";
        // put returns the same object it was given, so calls can chain; a null value still creates
        // the key, which reads back as JSON null.
        assertSame(body, JsonUtils.put(body, "assetId", null));
        JsonUtils.put(body, "themeIds", Arrays.asList(3L, 1L));
        JsonUtils.put(body, "user", user);
        JsonUtils.put(body, "brkId", 100041);
        // org.json cannot hold NaN as a number, and put is expected to leave the key out instead
        // of throwing.
        JsonUtils.put(body, "ratio", Double.NaN);

        assertTrue(body.has("assetId"));
        assertTrue(body.isNull("assetId"));
        assertEquals("[3,1]", body.getJSONArray("themeIds").toString());
        assertEquals("乐乐", body.getJSONObject("user").getString("uName"));
        assertEquals(100041, body.getInt("brkId"));
        assertFalse(body.has("ratio"));
    }

    @Test
    public void parsingGivesNullForMissingOrBrokenTextAndTypedModelsOtherwise() throws Exception {
        List<UserInfo.BaseUserInfo> users = JsonUtils.fromJson("[{\"uId\":5,\"uType\":2}]",
                new TypeToken<List<UserInfo.BaseUserInfo>>() { }.getType());
        assertEquals(5, users.get(0).uId);
        assertEquals(2, users.get(0).uType);
        // uName is absent from the input, yet it is expected to read as an empty string rather
        // than null.
        assertEquals("", users.get(0).uName);
        assertEquals(9, JsonUtils.fromJson(new JSONObject("{\"uId\":9}"), UserInfo.BaseUserInfo.class).uId);

        assertNull(JsonUtils.fromJson("", UserInfo.BaseUserInfo.class));
        assertNull(JsonUtils.fromJson("{uId:", UserInfo.BaseUserInfo.class));
        assertNull(JsonUtils.fromJson((JSONObject) null, UserInfo.BaseUserInfo.class));
        // Plain text where an object is wanted, and an object where an array is wanted, both give
        // null.
        assertNull(JsonUtils.toJsonObject("欢迎使用"));
        assertNull(JsonUtils.parseArray("{}"));
        assertEquals("me", JsonUtils.toJsonObject("{\"guideInMe\":\"me\"}").optString("guideInMe"));
        assertEquals("app", JsonUtils.getStringParam("{\"busSrc\":\"app\"}", "busSrc", ""));
        assertEquals("", JsonUtils.getStringParam(null, "busSrc", ""));
        // Unparseable text makes getBooleanParam fall back to its default, true here.
        assertTrue(JsonUtils.getBooleanParam("not json", "enable", true));
    }
}
