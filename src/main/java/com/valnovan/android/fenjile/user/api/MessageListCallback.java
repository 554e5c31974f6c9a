/*
 * Delivers message-list replies to a BaseMessagePresenter's view. The refresh flag, fixed when the
 * request was sent, chooses between the refresh and load-more view methods. The presenter's
 * handleInterception runs first and can claim the reply. For a non-empty list the callback shows
 * it and then stores the last message's version in lastVersion, which loadMore sends as its
 * anchor.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.user.model.BaseMessage;
import com.valnovan.android.fenjile.user.view.MessageListView;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

import org.json.JSONObject;

class MessageListCallback extends ResponseCallback {

    final BaseMessagePresenter presenter;
    final boolean refresh;

    MessageListCallback(BaseMessagePresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Runs even when the view is detached and even for null data, so an override must handle
        // both.
        if (presenter.handleInterception(data)) {
            return;
        }

        if (presenter.view != null) {
            // Null data and an empty parsed list give the same empty result; parseMessages is
            // never called with null.
            if (data == null) {
                if (refresh) {
                    ((MessageListView) presenter.view).onRefreshEmpty();
                } else {
                    ((MessageListView) presenter.view).onLoadMoreEmpty();
                }
                return;
            }

            List<? extends BaseMessage> messages = presenter.parseMessages(data);
            if (CollectionUtils.isEmpty(messages)) {
                if (refresh) {
                    ((MessageListView) presenter.view).onRefreshEmpty();
                } else {
                    ((MessageListView) presenter.view).onLoadMoreEmpty();
                }
            } else {
                if (refresh) {
                    ((MessageListView) presenter.view).onRefreshSuccess(messages);
                } else {
                    ((MessageListView) presenter.view).onLoadMoreSuccess(messages);
                }

                // The last element's version becomes the next page anchor. For example, messages
                // with versions 90, 85 and 80 set lastVersion to 80.
                BaseMessage lastMessage = messages.get(messages.size() - 1);
                // Empty replies leave lastVersion unchanged, so a later loadMore sends the same
                // anchor again.
                presenter.lastVersion = lastMessage.version;
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorType, String message) {
        if (presenter.view != null) {
            // An error leaves lastVersion unchanged.
            if (refresh) {
                ((MessageListView) presenter.view).onRefreshError(errorCode, errorType, message);
            } else {
                ((MessageListView) presenter.view).onLoadMoreError(errorCode, errorType, message);
            }
        }
    }
}
