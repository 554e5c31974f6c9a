/*
 * Toggles the selector between its domain and an IP: when it is using the domain it picks an IP,
 * otherwise it goes back to the domain. It then logs the result and calls the callback directly on
 * the running thread.
 */
package com.valnovan.android.server;

import android.text.TextUtils;

import com.valnovan.android.utils.Logger;

class SwitchAddressRunnable implements Runnable {
    final ServerSelector server;
    final ServerSelector.Callback callback;

    SwitchAddressRunnable(ServerSelector server, ServerSelector.Callback callback) {
        this.server = server;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (server.isUsingDomain()) {
            server.selectedIp = server.pickIp();
        } else {
            server.selectedIp = server.domain;
        }
        // A null or empty pick falls back to the domain, so selectedIp is empty only if the domain
        // is.
        if (TextUtils.isEmpty(server.selectedIp)) {
            server.selectedIp = server.domain;
        }
        Logger.info("ServerSelector", "Switch address to "+server.selectedIp);
        if (callback != null) {
            callback.onSelected();
        }
    }
}
