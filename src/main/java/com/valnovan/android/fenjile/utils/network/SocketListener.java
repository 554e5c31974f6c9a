/*
 * Socket event hooks that drive login. On connection it sends the login packet. On a reply with
 * protocol code 1 it stores the channelId, posts SocketLoginEvent on the default EventBus and
 * starts the heartbeat alarm. On disconnection it resets the sequence counter.
 */
package com.valnovan.android.fenjile.utils.network;

import android.content.Context;
import android.content.Intent;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hooks socket events.
 */
@SuppressWarnings("WeakerAccess")
final class SocketListener extends NoOpListener {

    @Override
    public void onSocketDisconnection(Context context, String channelId, boolean closedWithError) {
        // The reset runs after the base handling, so nextSequence starts again at 1 on the next
        // connection.
        super.onSocketDisconnection(context, channelId, closedWithError);

        //clear for reconnect
        SocketClient.sequence = 0;
    }

    @Override
    public void onSocketConnectionSuccess(Context context, String channelId) {
        Logger.debug(SocketClient.logTag, "onSocketConnectionSuccess");
        SocketClient.socketLogin();
    }

    @Override
    public void onSocketReadResponse(Context context, String channelId, Packet packet) {
        Logger.debug(SocketClient.logTag, "onSocketReadResponse");
        short code = packet.getHeader().getProtocolCode();
        Logger.debug(SocketClient.logTag, "response code:" + code);

        if (code == 1) {
            try {
                JSONObject jsObj = new JSONObject(packet.getBody().toString());
                // optString gives an empty channelId if the reply has none.
                SocketClient.channelId = jsObj.optString("channelId");

                EventBus.getDefault().post(new SocketClient.SocketLoginEvent());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This sits outside the try, so the heartbeat starts even when the body is not valid
            // JSON; its action string is the one SocketAlarmReceiver accepts.
            Intent intent = new Intent(context, SocketAlarmReceiver.class);
            intent.setAction("com.valnovan.android.action.alarm.socket.pulse");
            SocketManager.getInstance().startHeartbeat(context, intent);
        }
    }
}
