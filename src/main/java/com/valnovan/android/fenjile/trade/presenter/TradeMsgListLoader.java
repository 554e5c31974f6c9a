/*
 * Supplies the trade-message group to BaseMessagePresenter. It returns the group number and parses
 * the tradeMsg array into TradeMsg objects with Gson. It also resets the unread trade-message
 * count whenever the base class intercepts a reply.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.trade.model.TradeMsg;
import com.valnovan.android.fenjile.user.api.BaseMessagePresenter;
import com.valnovan.android.fenjile.utils.JsonUtils;

import java.util.List;

import org.json.JSONObject;

public class TradeMsgListLoader extends BaseMessagePresenter<TradeMsg> {

    @Override
    public int messageGroup() {
        return 20007;
    }

    @Override
    public List<TradeMsg> parseMessages(JSONObject data) {
        List<TradeMsg> msgList = JsonUtils.fromJson(data.optString("tradeMsg"), new TradeMsgTypeToken(this).getType());
        return msgList;
    }

    @Override
    protected boolean handleInterception(JSONObject data) {
        // The count is zeroed before the sticky post, so every subscriber, including one that
        // registers later, sees the reset value. The base handler still decides the return value.
        App.getInstance().getRedPointNum().tradeMsgNum = 0; // 重置未读消息数
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(App.getInstance().getRedPointNum());
        return super.handleInterception(data);
    }
}
