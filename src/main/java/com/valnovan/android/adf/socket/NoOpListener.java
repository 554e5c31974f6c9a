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
    public void onStart(Context context, String action) {

    }

    @Override
    public void onStop(Context context, String action) {

    }

    @Override
    public void setEnabled(Context context, String action, boolean closedWithError) {

    }

    @Override
    public void pause(Context context, String action) {

    }

    @Override
    public void resume(Context context, String action) {

    }

    @Override
    public void send(Context context, String action, Packet packet) {

    }

    @Override
    public void receive(Context context, String action, Packet packet) {

    }
}
