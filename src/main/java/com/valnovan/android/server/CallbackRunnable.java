/*
 * Runs the probe thread's selection callback; it is posted to the selector's handler so it runs on
 * the handler's thread instead of the probe thread.
 */
package com.valnovan.android.server;

class CallbackRunnable implements Runnable {
    final IpProbeThread owner;

    CallbackRunnable(IpProbeThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onSelected();
    }
}
