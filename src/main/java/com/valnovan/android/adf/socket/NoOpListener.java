/*
 * Implements every SocketListener callback as an empty method, so it can be passed where a
 * listener is required, or subclassed to override only the events of interest. Each method ignores
 * its context, action and packet arguments.
 */
package com.valnovan.android.adf.socket;

import android.content.Context;

import com.valnovan.android.adf.socket.listener.SocketListener;
import com.valnovan.android.adf.socket.packet.Packet;

public class NoOpListener implements SocketListener {

    @Override
    public void onSocketIOThreadStart(Context context, String action) {

    }

    @Override
    public void onSocketIOThreadShutdown(Context context, String action) {

    }

    @Override
    public void onSocketDisconnection(Context context, String action, boolean closedWithError) {

    }

    @Override
    public void onSocketConnectionSuccess(Context context, String action) {

    }

    @Override
    public void onSocketConnectionFailed(Context context, String action) {

    }

    @Override
    public void onSocketReadResponse(Context context, String action, Packet packet) {

    }

    @Override
    public void onSocketWriteResponse(Context context, String action, Packet packet) {

    }
}
