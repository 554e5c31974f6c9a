package com.valnovan.android.adf.socket.listener;

import android.content.Context;

import com.valnovan.android.adf.socket.packet.Packet;

/**
 * Callbacks for one socket connection, each given the Context and the connection's oid so one
 * listener can serve several connections.
 */
public interface SocketListener {

	/**
	 * a read or write thread started
	 * @param mContext
	 * @param mOid 
	 */
	void onSocketIOThreadStart(Context mContext, String mOid);

	/**
	 * a read or write thread shut down
	 * @param mContext
	 * @param mOid 
	 */
	void onSocketIOThreadShutdown(Context mContext, String mOid);
	/**
	 * connection succeeded
	 * @param mContext
	 * @param mOid 
	 */
	void onSocketConnectionSuccess(Context mContext, String mOid);
	/**
	 * connection failed
	 * @param mContext
	 * @param mOid 
	 */
	void onSocketConnectionFailed(Context mContext, String mOid);
	/**
	 * data were written to the server.
	 * 
	 * @param mContext
	 * @param mOid 
	 * @param packet
	 */
	void onSocketWriteResponse(Context mContext, String mOid, Packet packet);

	/**
	 * client receives a packet from the server.
	 * 
	 * @param mContext
	 * @param mOid 
	 * @param packet
	 */
	void onSocketReadResponse(Context mContext, String mOid, Packet packet);

	/**
	 * connection closed; closedWithError is true when a read or write failure closed it.
	 * 
	 * @param mContext
	 * @param mOid 
	 * @param closedWithError
	 */
	void onSocketDisconnection(Context mContext, String mOid, boolean closedWithError);
}
