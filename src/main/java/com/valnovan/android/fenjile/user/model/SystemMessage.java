/*
 * Data holder for a system message whose read state is a 0/1 int.
 */
package com.valnovan.android.fenjile.user.model;

public class SystemMessage extends BaseMessage {

    public String msgType;/* 消息类型*/
    public String msgTitle = "";/* 消息标题*/
    public String msgLev;/* 消息级别*/
    public String url;
    public int isRead;/* 消息已读 0:未读 1:已读*/
    public long ts;

    /**
     * Only changes this object's field; it does not persist anything.
     */
    public void markRead() {
        isRead = 1;
    }

}
