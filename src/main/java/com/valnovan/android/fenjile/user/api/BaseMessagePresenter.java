/*
 * Loads pages of messages for one message group from the server and hands each reply to
 * MessageListCallback, which reports to a MessageListView<T>. Subclasses supply the group number
 * and the parsing of the reply, and may override handleInterception to act on the raw reply first.
 * The callback writes the version of the last received message into lastVersion, and loadMore then
 * sends that as its paging anchor, so loadMore depends on an earlier successful load.
 */
package com.valnovan.android.fenjile.user.api;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.model.BaseMessage;
import com.valnovan.android.fenjile.user.view.MessageListView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import java.util.List;

import org.json.JSONObject;

/**
 * 消息获取基类
 */
public abstract class BaseMessagePresenter<T extends BaseMessage> extends BasePresenter<MessageListView<T>> {

    /**
     * Version of the last message from the most recent non-empty reply, -1 until then. A loadMore
     * at -1 acts like loadLatest, because fetchMessages treats any negative version as a refresh.
     */
    long lastVersion = -1;

    /**
     * 是否拦截处理返回结果
     *
     * @param data 目标结果
     * @return true --拦截处理 ，false--不处理
     */
    protected boolean handleInterception(JSONObject data) {
        // The default keeps normal handling; returning true makes MessageListCallback stop before
        // it touches the view.
        return false;
    }

    /**
     * 获取最新消息
     *
     * @param context activity上下文
     */
    public void loadLatest(Context context) {
        // -1 marks a refresh: no locateVersion is sent and the callback routes results to the
        // refresh view methods.
        fetchMessages(context, -1, 20);
    }

    /**
     * 获取下一页消息
     *
     * @param context activity上下文
     */
    public void loadMore(Context context) {
        fetchMessages(context, lastVersion, 20);
    }

    /**
     * A negative version means refresh. For example, version 57 sends locateVersion 57 with the
     * given count, and the results go to the load-more view methods.
     */
    public void fetchMessages(Context context, long version, int count) {
        final boolean refresh = version < 0;
        JSONObject paramsJson = new JSONObject();
        JsonUtils.put(paramsJson, "count", count);
        JsonUtils.put(paramsJson, "messageGroup", messageGroup());
        // Zero counts as a real anchor; only negative versions leave out locateVersion.
        if (version >= 0) {
            JsonUtils.put(paramsJson, "locateVersion", version);
        }

        JSONObject requestJson = RequestWrapper.wrapRequest(paramsJson);
        // The refresh flag travels inside the callback, so the reply knows which view methods to
        // call.
        HttpUtils.postJson(context, UrlHelper.buildPort9000AltUrl("/sf_common_api/fetch_message_list"), requestJson, new MessageListCallback(this, refresh), this);
    }

    /**
     * @return messageGroup
     */
    public abstract int messageGroup();

    public abstract List<? extends BaseMessage> parseMessages(JSONObject responseJson);
}
