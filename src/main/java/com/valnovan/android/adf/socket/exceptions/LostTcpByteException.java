/*
 * Checked exception with an optional message, outside the IOException hierarchy.
 */
package com.valnovan.android.adf.socket.exceptions;

public class LostTcpByteException extends Exception {

	public LostTcpByteException() {
	}

	public LostTcpByteException(String detailMessage) {
		super(detailMessage);
	}

}
