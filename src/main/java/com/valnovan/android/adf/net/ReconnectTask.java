/*
 * Runnable that SocketManager posts after a backoff delay; when it runs and the manager's socket
 * exists but is not ready, it drops that connection and starts a new asynchronous connect to the
 * stored host and port.
 */
package com.valnovan.android.adf.net;

import android.util.Log;

class ReconnectTask implements Runnable{
	final SocketManager manager;
	final String host;
	final int port;
	
	ReconnectTask(SocketManager manager, final String host, final int port) {
		this.manager = manager;
		this.host = host;
		this.port = port;
	}

	@Override
	public void run() {
		Log.w("ADF_SOCKET", "socket is reconnecting in " + this.manager.reconnectCount + " times");
		if(this.manager.socket!=null && !this.manager.socket.isReady(false)){
			Log.w("ADF_SOCKET", "socket is reconnecting");
			this.manager.socket.disconnect();
			this.manager.socket.connectAsync(host, port);
		}
	}
	
}
