/*
 * An IOException subtype that can wrap a cause; the wrapping constructor is marked for API level
 * Gingerbread.
 */
package com.valnovan.android.adf.socket.exceptions;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.IOException;

public class OpenChannelException extends IOException {

	public OpenChannelException() {
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public OpenChannelException(Throwable cause) {
		super(cause);
	}
}
