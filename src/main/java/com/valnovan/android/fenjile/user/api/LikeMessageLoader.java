/*
 * Fits like messages into BaseMessagePresenter. It names the message group, turns the response's
 * likes field into LikeMessage objects, and clears the app-wide like counter whenever
 * handleInterception runs.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.model.BaseMessage;
import com.valnovan.android.fenjile.user.model.LikeMessage;
import com.valnovan.android.fenjile.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LikeMessageLoader extends BaseMessagePresenter<LikeMessage> {

  @Override public int messageGroup() {
    return 20009;
  }

  @Override public List<? extends BaseMessage> parseMessages(JSONObject data) {
    String likes = data.optString("likes");
    Type type = new LikeMessageListType(this).getType();
    return (List) JsonUtils.fromJson(likes, type);
  }

  /**
   * The counter is zeroed and the red point object is reposted as a sticky event before the base
   * handling runs, so subscribers that register later also see the cleared count.
   */
  @Override protected boolean handleInterception(JSONObject data) {
    App.getInstance().getRedPointNum().likeNum = 0;
    EventBus.getDefault().postSticky(App.getInstance().getRedPointNum());
    return super.handleInterception(data);
  }
}
