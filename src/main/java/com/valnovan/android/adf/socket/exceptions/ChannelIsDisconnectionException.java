/*
 * Checked exception signalling a closed or unconnected channel, with an optional detail message.
 */
package com.valnovan.android.adf.socket.exceptions;

public class ChannelIsDisconnectionException extends Exception {

	public ChannelIsDisconnectionException() {
	}

	public ChannelIsDisconnectionException(String detailMessage) {
		super(detailMessage);
	}
}
