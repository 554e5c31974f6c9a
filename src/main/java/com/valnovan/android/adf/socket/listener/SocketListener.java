package com.valnovan.android.adf.socket.listener;

import android.content.Context;

import com.valnovan.android.adf.socket.packet.Packet;

/**
 * Callbacks for one socket connection, each given the Context and the connection's oid so one
 * listener can serve several connections.
 */
public interface SocketListener {

	/**
	 * connection started
	 * @param mContext
	 * @param mOid 
	 */
	void onStart(Context mContext, String mOid);

	/**
	 * connection stopped
	 * @param mContext
	 * @param mOid 
	 */
	void onStop(Context mContext, String mOid);
	/**
	 * connection paused
	 * @param mContext
	 * @param mOid 
	 */
	void pause(Context mContext, String mOid);
	/**
	 * connection resumed
	 * @param mContext
	 * @param mOid 
	 */
	void resume(Context mContext, String mOid);
	/**
	 * client receives the data.
	 * 
	 * @param mContext
	 * @param mOid 
	 * @param packet
	 */
	void receive(Context mContext, String mOid, Packet packet);

	/**
	 * data are sent to the the server.
	 * 
	 * @param mContext
	 * @param mOid 
	 * @param packet
	 */
	void send(Context mContext, String mOid, Packet packet);

	/**
	 * Let the listener enabled or disabled.
	 * 
	 * @param mContext
	 * @param mOid 
	 * @param enabled
	 */
	void setEnabled(Context mContext, String mOid, boolean enabled);
}
