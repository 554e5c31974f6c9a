/*
 * Message presenter for comments, either received or sent depending on the constructor flag. The
 * flag picks both the message group and the JSON field that is parsed. Every reply clears the
 * comment red-point count before normal handling.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.model.BaseMessage;
import com.valnovan.android.fenjile.user.model.CommentMessage;
import com.valnovan.android.fenjile.utils.JsonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CommentPresenter extends BaseMessagePresenter<CommentMessage> {

    private boolean receive = true;

    public CommentPresenter(boolean receive) {
        this.receive = receive;
    }

    @Override
    public int messageGroup() {
        // Received comments use group 20010 and sent comments use 200030.
        return receive ? 20010 : 200030;
    }

    @Override
    public List<? extends BaseMessage> parseMessages(JSONObject response) {
        // Reads the array from receiveComments or sendComments; the raw List cast lets the
        // List<CommentMessage> be returned as List<? extends BaseMessage>.
        return (List) JsonUtils.fromJson(response.optString(receive ? "receiveComments" : "sendComments"), new CommentListType(this).getType());
    }

    @Override
    protected boolean handleInterception(JSONObject data) {
        // Runs on every successful reply, even a null one, before the list is shown. The shared
        // red-point object is reset and posted again as sticky, so subscribers see the cleared
        // count. Returning the base result (false) keeps normal handling.
        App.getInstance().getRedPointNum().commentNum = 0;
        EventBus.getDefault().postSticky(App.getInstance().getRedPointNum());
        return super.handleInterception(data);
    }
}
