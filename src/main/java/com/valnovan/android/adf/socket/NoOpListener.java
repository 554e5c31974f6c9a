package com.valnovan.android.adf.socket;

import android.content.Context;

import com.valnovan.android.adf.socket.listener.SocketListener;
import com.valnovan.android.adf.socket.packet.Packet;

/**
 * Empty listener; subclass it and override only the callbacks you need.
 */
public class NoOpListener implements SocketListener {

    /**
     * All callbacks do nothing, so any event reaching this listener is simply dropped.
     */
    @Override
    public void onThreadStart(Context context, String action) {

    }

    @Override
    public void onThreadShutdown(Context context, String action) {

    }

    @Override
    public void onDisconnection(Context context, String action, boolean closedWithError) {

    }

    @Override
    public void onConnectionSuccess(Context context, String action) {

    }

    @Override
    public void onConnectionFailed(Context context, String action) {

    }

    @Override
    public void onReadResponse(Context context, String action, Packet packet) {

    }

    @Override
    public void onWriteResponse(Context context, String action, Packet packet) {

    }
}
