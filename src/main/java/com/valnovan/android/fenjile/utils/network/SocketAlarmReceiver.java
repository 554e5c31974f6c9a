/*
 * Receives the socket pulse alarm whose intent SocketListener builds after login. While
 * SocketManager reports a connection it sends a heartbeat packet; intents with other actions are
 * ignored.
 */
package com.valnovan.android.fenjile.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.adf.socket.packet.Packet;

public class SocketAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!TextUtils.equals(intent.getAction(), "com.valnovan.android.action.alarm.socket.pulse")) {
            return;
        }

        SocketManager socketManager = SocketManager.getInstance();
        if (socketManager.isConnected()) {
            sendHeartbeat(context);
        }
    }

    private void sendHeartbeat(Context context) {
        Packet packet = new Packet();
        // These header fields mirror the login packet's, but with 0 in the short field and a body
        // length of 0, since no segments are appended.
        packet.setHeaderFields((byte) 1, (short) 0, (byte) 1, 0);

        SocketManager.getInstance().addMessageListener(packet);
    }
}
