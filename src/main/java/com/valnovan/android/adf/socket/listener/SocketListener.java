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
	void onStart(Context mContext, String mOid);

	/**
	 * a read or write thread shut down
	 * @param mContext
	 * @param mOid 
	 */
	void onStop(Context mContext, String mOid);
	/**
	 * connection succeeded
	 * @param mContext
	 * @param mOid 
	 */
	void pause(Context mContext, String mOid);
	/**
	 * connection failed
	 * @param mContext
	 * @param mOid 
	 */
	void resume(Context mContext, String mOid);
	/**
	 * data were written to the server.
	 * 
	 * @param mContext
	 * @param mOid 
	 * @param packet
	 */
	void receive(Context mContext, String mOid, Packet packet);

	/**
	 * client receives a packet from the server.
	 * 
	 * @param mContext
	 * @param mOid 
	 * @param packet
	 */
	void send(Context mContext, String mOid, Packet packet);

	/**
	 * connection closed; enabled is true when a read or write failure closed it.
	 * 
	 * @param mContext
	 * @param mOid 
	 * @param enabled
	 */
	void setEnabled(Context mContext, String mOid, boolean enabled);
}
