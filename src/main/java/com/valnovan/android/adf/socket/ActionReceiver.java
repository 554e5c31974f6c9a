/*
 * Binds one SocketListener to the client that created it, passing each received broadcast to that
 * client's dispatch, so that client's closedWithError flag is the one reported.
 */
package com.valnovan.android.adf.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valnovan.android.adf.socket.listener.SocketListener;

class ActionReceiver extends BroadcastReceiver {
    final AbstractSocketClient owner;
    final SocketListener listener;

    ActionReceiver(AbstractSocketClient owner, SocketListener listener) {
        super();
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.dispatch(context, intent, listener);
    }
}
