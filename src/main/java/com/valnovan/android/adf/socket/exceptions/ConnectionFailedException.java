/*
 * An IOException subtype for a failed connection, built with or without a detail message.
 */
package com.valnovan.android.adf.socket.exceptions;

import java.io.IOException;

public class ConnectionFailedException extends IOException {

	public ConnectionFailedException() {
	}

	public ConnectionFailedException(String detailMessage) {
		super(detailMessage);
	}
}
