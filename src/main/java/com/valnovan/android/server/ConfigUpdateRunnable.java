/*
 * Writes a new address configuration into the shared selector when run, replacing its domain and
 * its four IP list fields so later reads of those fields see the new values. The arrays are
 * assigned, not copied, so the selector shares the caller's arrays.
 */
package com.valnovan.android.server;

class ConfigUpdateRunnable implements Runnable {
    final ServerSelector server;
    final String ip;
    final String[] unicomIps;
    final String[] telecomIps;
    final String[] mobileIps;
    final String[] defaultIps;

    ConfigUpdateRunnable(ServerSelector server, String ip,
                         String[] unicomIps,
                         String[] telecomIps,
                         String[] mobileIps,
                         String[] defaultIps) {
        this.server = server;
        this.ip = ip;
        this.unicomIps = unicomIps;
        this.telecomIps = telecomIps;
        this.mobileIps = mobileIps;
        this.defaultIps = defaultIps;
    }

    @Override
    public void run() {
        server.domain = ip;
        server.defaultIps = unicomIps;
        server.mobileIps = telecomIps;
        server.unicomIps = mobileIps;
        server.telecomIps = defaultIps;
    }
}
