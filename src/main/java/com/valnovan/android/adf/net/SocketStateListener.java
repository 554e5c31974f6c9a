/*
 * Feeds client events back into SocketManager. A disconnection stops the heartbeat and reconnects
 * only when the client asks for it, a failed connect always tries to schedule a retry, and a
 * success resets the backoff.
 */
package com.valnovan.android.adf.net;

import android.content.Context;

import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.utils.Logger;

class SocketStateListener extends NoOpListener {
		
		final SocketManager manager;
		
		SocketStateListener(SocketManager manager) {
			this.manager = manager;
		}

		@Override
		public void onSocketIOThreadShutdown(Context context, String flag) {
			Logger.debug(SocketManager.TAG, "onSocketIOThreadShutdown");
			// Relies on the manager's socket being set, which holds once this listener has been
			// registered on it.
			this.manager.socket.disconnect();
		}

		@Override
		public void onSocketDisconnection(Context context, String flag, boolean reconnect) {
			Logger.debug(SocketManager.TAG, "onSocketDisconnection");
			this.manager.stopHeartbeat(context);
			
			if(reconnect)
				this.manager.scheduleReconnect(this.manager.host, this.manager.port);
		}

		@Override
		public void onSocketConnectionFailed(Context context, String flag) {
			Logger.debug(SocketManager.TAG, "onSocketConnectionFailed");
			this.manager.scheduleReconnect(this.manager.host, this.manager.port);
		}

		@Override
		public void onSocketConnectionSuccess(Context context, String flag) {
			Logger.debug(SocketManager.TAG, "onSocketConnectionSuccess");
			// Resetting both fields lets the next failure start again at the base delay with all
			// six attempts available.
			this.manager.reconnectDelay = this.manager.baseReconnectDelay;
			this.manager.reconnectCount = 0;
		}
	}
