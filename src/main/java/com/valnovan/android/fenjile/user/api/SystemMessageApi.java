/*
 * Specializes the shared message presenter for system messages. It names its message group and
 * turns the reply's "sysMsg" string into SystemMessage objects through SystemMessageTypeToken.
 * Before deferring to the base class, it resets the unread system-message count.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.model.BaseMessage;
import com.valnovan.android.fenjile.user.model.SystemMessage;
import com.valnovan.android.fenjile.utils.JsonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SystemMessageApi extends BaseMessagePresenter<SystemMessage> {
    @Override
    public int messageGroup() {
        return 20001;
    }

    @Override
    public List<? extends BaseMessage> parseMessages(JSONObject respObj) {
        // respObj must be non-null here; a missing "sysMsg" gives optString's empty string.
        String messageString = respObj.optString("sysMsg");
        return JsonUtils.fromJson(messageString, new SystemMessageTypeToken(this).getType());
    }

    @Override
    protected boolean handleInterception(JSONObject respObj) {
        // Clears the unread count locally and broadcasts the red-point counts before the base handling
        // runs.
        App.getInstance().getRedPointNum().unReadSysMsgNum = 0;
        EventBus.getDefault().post(App.getInstance().getRedPointNum());

        return super.handleInterception(respObj);
    }

}
