/*
 * A trade message with title, content, link, timestamp and read state.
 */
package com.valnovan.android.fenjile.trade.model;

import com.valnovan.android.fenjile.user.model.BaseMessage;

public class TradeMsg extends BaseMessage
{

    public TradeMsg()
    {
    }

    public void markRead()
    {
        // Read state is an int: 1 marks read, and a new object starts at 0.
        isRead = 1;
    }

    public int isRead;
    public String msgContent;
    public String msgTitle;
    public long ts;
    public String url;
}
