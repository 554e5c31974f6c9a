/*
 * Background probe that settles the server address: it resolves the domain through DNS and sets
 * the selector's operator code and selected IP by which list the resolved IP is in. If the IP is
 * in no list, it times a test connection to one random IP per operator and takes the fastest.
 * Results are written straight into the selector's shared fields and then cached. The callback, if
 * given, is then posted to the selector's handler.
 */
package com.valnovan.android.server;

import android.os.SystemClock;

import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.OperatorUtils;

class IpProbeThread extends Thread {
    /**
     * 选择服务器
     */
    ServerSelector server;
    /**
     * Chooses the scheme for the DNS lookup URL and for every test URL.
     */
    boolean https;
    String domain;
    String path;
    /**
     * 联通IP列表 China Unicom
     */
    String[] unicomIps;
    /**
     * 电信IP列表 China Telecom
     */
    String[] telecomIps;
    String mobileIps;
    ServerSelector.Callback callback;

    IpProbeThread(ServerSelector server,
                  boolean https,
                  String domain,
                  String path,
                  String[] unicomIps,
                  String[] telecomIps,
                  String mobileIps,
                  ServerSelector.Callback callback) {
        super();
        this.server = server;
        this.https = https;
        this.domain = domain;
        this.path = path;
        this.unicomIps = unicomIps;
        this.telecomIps = telecomIps;
        this.mobileIps = mobileIps;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The URL is built as scheme + domain + path. The order of the checks below decides the
        // code when an IP sits in several lists: code 2 first, then 3, then 1.
        String ip = OperatorUtils.resolveIp((https?"https://":"http://")+domain+path);
        Logger.info("ServerSelector", "Got ip from dns:"+ip);
        if (server.isMobileIp(ip)) {
            server.operator = 2;
            server.selectedIp = ip;
            Logger.info("ServerSelector", "Set operator to China Mobile based on the ip requested");
        } else if (server.isTelecomIp(ip)) {
            server.operator = 3;
            server.selectedIp = ip;
            Logger.info("ServerSelector", "Set operator to China Telecom based on the ip requested");
        } else if (server.isUnicomIp(ip)) {
            server.operator = 1;
            server.selectedIp = ip;
            Logger.info("ServerSelector", "Set operator to China Unicom based on the ip requested");
        } else if (server.isDefaultIp(ip)){
            server.selectedIp = ip;
            Logger.info("ServerSelector", "The IP requested is default IP");
        } else {
            Logger.warn("ServerSelector", "The requested ip isn't in ip list, try to connected to every operator");
            // Each operator with a non-empty list gets one randomly chosen candidate URL; an
            // operator without one keeps a null URL.
            String unicomUrl = null, telecomUrl = null, mobileUrl = null;
            String scheme = https ? "https://" : "http://";
            if (unicomIps != null && unicomIps.length > 0) {
                unicomUrl = scheme + unicomIps[server.random.nextInt(unicomIps.length)] + path;
            }
            if (telecomIps != null && telecomIps.length > 0) {
                telecomUrl = scheme + telecomIps[server.random.nextInt(telecomIps.length)] + path;
            }
            if (server.mobileIps != null && server.mobileIps.length > 0) {
                mobileUrl = scheme + server.mobileIps[server.random.nextInt(server.mobileIps.length)] + path;
            }
            long unicom, telecom, mobile;
            // Each test is timed in uptime milliseconds, and a failed test counts as
            // Long.MAX_VALUE. The tests run one after another, so the total wait is the sum of all
            // three.
            long timer = SystemClock.uptimeMillis();
            unicom = server.testConnection(unicomUrl) ? (SystemClock.uptimeMillis() - timer) : Long.MAX_VALUE;
            timer = SystemClock.uptimeMillis();
            telecom = server.testConnection(telecomUrl) ? (SystemClock.uptimeMillis() - timer) : Long.MAX_VALUE;
            timer = SystemClock.uptimeMillis();
            mobile = server.testConnection(mobileUrl) ? (SystemClock.uptimeMillis() - timer) : Long.MAX_VALUE;
            Logger.info("ServerSelector", "China Unicom: %1$d, China Telecom: %2$d, China mobile: %3$d", unicom, telecom, mobile);
            long min = Math.min(Math.min(unicom, telecom), mobile);
            // Ties go to code 1, then 3, then 2; for example, times of 120, 80 and 80 give code 3.
            // If all three are Long.MAX_VALUE, the operator and selectedIp keep their earlier
            // values.
            if (min != Long.MAX_VALUE) {
                if (unicom == min) {
                    server.operator = 1;
                    Logger.info("ServerSelector", "China Unicom detected");
                } else if (telecom == min) {
                    server.operator = 3;
                    Logger.info("ServerSelector", "China Telecom detected");
                } else {
                    server.operator = 2;
                    Logger.info("ServerSelector", "China Mobile detected");
                }
                server.selectedIp = server.pickIp();
            } else {
                Logger.warn("ServerSelector", "Can't connect to any operator, use default ip or domain");
            }
        }

        // 将探测好的IP存入缓存
        server.cacheIp(mobileIps, server.selectedIp);

        // Reached on every branch, so a given callback is posted whatever the probe found.
        if (callback != null) {
            server.handler.post(new CallbackRunnable(this));
        }
    }
}
