/*
 * Flat message record: sender id, name, image and type, message type and content, related text,
 * type and id, title, timestamp, version, message id and a read flag.
 */
package com.valnovan.android.fenjile.common.model;

public class CommonMsg {
	public String ptfId;
	public long uId;
	public String uName;
	public String uImg;
	public String uType;
	public String msgType;
	public String msgCon;
	public String relaText;
	public String relaType;
	public long relaId;
	public String title;
	public long ts;
	public long version;
	public long msgId;
	public int isRead;

}
