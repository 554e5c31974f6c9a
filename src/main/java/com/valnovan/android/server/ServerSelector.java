/*
 * Chooses a server address for one key from per-operator IP lists, a default list or the domain
 * itself, and keeps the choice in selectedIp. getInstance keeps one selector per key. init, run on
 * the main thread, reads the operator and picks from that operator's list at once; for Wi-Fi and
 * other networks it reuses an IP cached in shared preferences under a network identifier and
 * infers the operator from the list that holds it. When the cache holds no listed IP, it picks a
 * default IP or the domain and starts an IpProbeThread with the callback. Domain updates and
 * address switches are posted to a main-thread handler.
 */
package com.valnovan.android.server;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.OperatorUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class ServerSelector {

    /**
     * One selector per caller key; getInstance adds entries and nothing here removes them.
     */
    private static Map<String, ServerSelector> instances = new ConcurrentHashMap<>();

    private Context context;

    /**
     * Package-private, as are the fields below, so other classes in this package can reach them.
     */
    String[] mobileIps;
    String[] unicomIps;
    String[] telecomIps;
    String[] defaultIps;
    String domain;
    /**
     * volatile so a value written on one thread is seen by readers on others, such as callers of
     * getSelectedIp.
     */
    volatile String selectedIp;

    // 运营商: 1 联通, 2 移动, 3 电信, 4 WIFI
    volatile int operator = -1;

    /**
     * Seeded with the current time and used only to choose an index into whichever list pickIp
     * settles on.
     */
    Random random = new Random(System.currentTimeMillis());
    /**
     * Bound to the main looper, so posted updates and switches run on the UI thread, the same
     * thread init requires.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Creates and stores an uninitialised selector on first use; init must run on it before the
     * cache helpers or pickIp, which need the context and the lists.
     */
    public static ServerSelector getInstance(String key) {
        ServerSelector selector = instances.get(key);
        if (selector == null) {
            selector = new ServerSelector();
            instances.put(key, selector);
        }
        return selector;
    }

    /**
     * 必须在UI线程调用
     *
     * @param context        Context
     * @param domain         域名
     * @param defaultIps     默认ips
     * @param telecomIps     电信ips
     * @param mobileIps      移动ips
     * @param unicomIps      联通ips
     * @param pingIp         传给探测线程
     * @param pingIpResource 传给探测线程
     * @param callback       选定ip后的回调
     */
    public void init(final Context context, String domain, String[] defaultIps, String[] telecomIps, String[] mobileIps, String[] unicomIps,
                     boolean pingIp, String pingIpResource, final Callback callback) {

        // A thread without a looper gets null here and fails the check as well.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("必须在UI线程调用");
        }

        if (context == null || TextUtils.isEmpty(domain)) {
            throw new IllegalArgumentException("Context与域名不能为空");
        }

        Logger.info("ServerSelector", "init");
        // Keeping the application context means a selector held in the static map does not keep an
        // activity alive.
        this.context = context.getApplicationContext();

        this.domain = domain;
        this.defaultIps = defaultIps;
        this.mobileIps = mobileIps;
        this.unicomIps = unicomIps;
        this.telecomIps = telecomIps;
        // Only codes 1, 2 and 3 count as known, so Wi-Fi (4) and any other value take the cache
        // path below.
        this.operator = OperatorUtils.getOperator(context);
        Logger.info("ServerSelector", "Operator:" + operator);

        // Example: operator 2 with mobileIps {a, b} picks a or b at random and calls back at once,
        // without caching anything.
        if (isKnownOperator()) {    //已知运营商
            selectedIp = pickIp();
            Logger.info("ServerSelector", "Select IP:" + selectedIp);
            if (callback != null) {
                callback.onSelected();
            }
        } else {    //未知运营商
            final String identifier;
            // On Wi-Fi the SSID plus BSSID names the network, so each access point gets its own
            // cache entry; without ACCESS_WIFI_STATE the identifier is empty and cacheIp will not
            // store under it.
            if (operator == 4) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = wifiManager.getConnectionInfo();
                    identifier = info.getSSID() + info.getBSSID();
                } else {
                    identifier = "";
                }
            } else {
                //其他网络
                identifier = OperatorUtils.getNetworkIdentifier(context);
            }

            Logger.info("ServerSelector", "Identifier:" + identifier);
            // A cache miss returns an empty string, which is then tested against the lists like
            // any other value.
            String ip = getCachedIp(identifier); //获取已缓存的ip
            Logger.info("ServerSelector", "Got cached IP:" + ip);
            // The lists are tested in the order mobile, telecom, unicom, default, so an IP listed
            // for more than one operator takes the first match.
            if (isMobileIp(ip)) {       //移动
                this.operator = 2;
                selectedIp = ip;
                Logger.info("ServerSelector", "Set operator to China Mobile based on cached ip");
                if (callback != null) {
                    callback.onSelected();
                }
            } else if (isTelecomIp(ip)) {//电信
                this.operator = 3;
                selectedIp = ip;
                Logger.info("ServerSelector", "Set operator to China Telecom based on cached ip");
                if (callback != null) {
                    callback.onSelected();
                }
            } else if (isUnicomIp(ip)) {//联通
                this.operator = 1;
                selectedIp = ip;
                Logger.info("ServerSelector", "Set operator to China Unicom based on cached ip");
                if (callback != null) {
                    callback.onSelected();
                }
            } else if (isDefaultIp(ip)) {    //缓存中的默认ip
                this.selectedIp = ip;
                Logger.info("ServerSelector", "Cached ip is default ip");
                if (callback != null) {
                    callback.onSelected();
                }
            } else {
                //缓存中的ip不在任何ip列表中
                Logger.warn("ServerSelector", "Cached ip is not in ip list, reselect a default ip or uses domain and will detect the operator");
                // selectedIp is usable while the probe runs; the callback goes to the probe thread
                // instead of being called here.
                selectedIp = pickIp(); //当前选择默认ip或者域名
                // 探测线程
                IpProbeThread thread = new IpProbeThread(this, pingIp, domain, pingIpResource, unicomIps, telecomIps, identifier, callback);
                thread.start();
            }
        }
    }

    /**
     * @param domain     域名
     * @param defaultIps 默认ips
     * @param telecomIps 电信ips
     * @param mobileIps  移动ips
     * @param unicomIps  联通ips
     */
    public void updateDomain(String domain, String[] defaultIps, String[] telecomIps, String[] mobileIps, String[] unicomIps) {

        // Only the domain is checked, on the calling thread; the new values are handed to a
        // runnable that runs on the main thread, not in this call.
        if (TextUtils.isEmpty(domain)) {
            throw new IllegalArgumentException("域名不能为空");
        }

        Logger.info("ServerSelector", "Update domain and ip list");
        handler.post(new ConfigUpdateRunnable(this, domain, defaultIps, mobileIps, unicomIps, telecomIps));
    }


    public String getSelectedIp() {
        return selectedIp;
    }

    public void switchAddress(final Callback callback) {
        Logger.info("ServerSelector", "switchAddress, current is:" + selectedIp);

        // The switch runs later on the main thread, so getSelectedIp can still return the old
        // address right after this returns.
        handler.post(new SwitchAddressRunnable(this, callback));
    }

    /**
     * Tries the current operator's list, then the defaults, then the domain, skipping any null or
     * empty list. Example: operator 1 with an empty unicom list and defaults {x, y} returns x or
     * y.
     */
    final String pickIp() {
        String ip;
        if (isMobile() && mobileIps != null && mobileIps.length > 0) {
            ip = mobileIps[random.nextInt(mobileIps.length)];
        } else if (isUnicom() && unicomIps != null && unicomIps.length > 0) {
            ip = unicomIps[random.nextInt(unicomIps.length)];
        } else if (isTelecom() && telecomIps != null && telecomIps.length > 0) {
            ip = telecomIps[random.nextInt(telecomIps.length)];
        } else if (defaultIps != null && defaultIps.length > 0) {
            ip = defaultIps[random.nextInt(defaultIps.length)];
        } else {
            ip = domain;
        }
        return ip;
    }

    private boolean isMobile() {
        return operator == 2;
    }

    private boolean isUnicom() {
        return operator == 1;
    }

    private boolean isTelecom() {
        return operator == 3;
    }

    private boolean isKnownOperator() {
        return this.isMobile() || this.isUnicom() || this.isTelecom();
    }

    /**
     * True when the selection is the domain itself, which pickIp returns only when no list
     * applies.
     */
    final boolean isUsingDomain() {
        return TextUtils.equals(domain, selectedIp);
    }

    private String getCachedIp(String key) {
        // All cached IPs share one private preferences file, one entry per network identifier.
        return context.getSharedPreferences("ss", Context.MODE_PRIVATE).getString(key, "");
    }

    final void cacheIp(String key, String value) {
        // An empty key or value is skipped, so a network with no identifier never gets an entry;
        // apply writes to disk asynchronously.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            Logger.info("ServerSelector", "Cache, key = %1$s, ip = %2$s", key, value);
            context.getSharedPreferences("ss", Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }
    }

    /**
     * Linear scan with TextUtils.equals, which also treats two nulls as equal; a null list gives
     * false, and the three checks below work the same way on their own lists.
     */
    final boolean isUnicomIp(String ip) {
        boolean isUnicomIp = false;
        if (unicomIps != null) {
            for (String unicomIp : unicomIps) {
                if (TextUtils.equals(unicomIp, ip)) {
                    isUnicomIp = true;
                    break;
                }
            }
        }
        return isUnicomIp;
    }

    final boolean isTelecomIp(String ip) {
        boolean isTelecomIp = false;
        if (telecomIps != null) {
            for (String telecomIp : telecomIps) {
                if (TextUtils.equals(telecomIp, ip)) {
                    isTelecomIp = true;
                    break;
                }
            }
        }
        return isTelecomIp;
    }

    final boolean isMobileIp(String ip) {
        boolean isMobileIp = false;
        if (mobileIps != null) {
            for (String mobileIp : mobileIps) {
                if (TextUtils.equals(mobileIp, ip)) {
                    isMobileIp = true;
                    break;
                }
            }
        }
        return isMobileIp;
    }

    final boolean isDefaultIp(String ip) {
        boolean isDefaultIp = false;
        if (defaultIps != null) {
            for (String defaultIp : defaultIps) {
                if (TextUtils.equals(defaultIp, ip)) {
                    isDefaultIp = true;
                    break;
                }
            }
        }
        return isDefaultIp;
    }

    /**
     * Reports reachability rather than success: any HTTP status, error codes included, counts as
     * connected, and only an unreadable response or an IOException gives false. It does network
     * I/O on the calling thread, so it must not run on the main thread.
     */
    public boolean testConnection(String url) {
        boolean isConnect = false;
        if (!TextUtils.isEmpty(url)) {
            try {
                URL location = new URL(url);
                final HttpURLConnection urlConnection = (HttpURLConnection) location.openConnection();
                urlConnection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
                // Connect and read may each wait up to 20 seconds, so an unresponsive host can
                // hold the caller for about 40 seconds.
                urlConnection.setConnectTimeout(20 * 1000);
                urlConnection.setReadTimeout(20 * 1000);
                urlConnection.setUseCaches(false);
                urlConnection.setDoInput(true);
                urlConnection.setRequestMethod("POST");

                // A one-byte body is sent only so the POST reaches the server and draws a status
                // line.
                final byte[] bytes = {0x1};
                urlConnection.setDoOutput(true);
                urlConnection.addRequestProperty("Content-Type", "application/json; charset=utf-8");
                final DataOutputStream out = new DataOutputStream(urlConnection.getOutputStream());
                out.write(bytes);
                out.close();

                if (urlConnection.getResponseCode() != -1) {
                    isConnect = true;
                }
            } catch (IOException e) {
                Logger.errorThrowable("ServerSelector", e);
            }
        }
        return isConnect;
    }

    /**
     * Called with no arguments once an address is set; callers then read it from getSelectedIp.
     */
    public interface Callback {
        void onSelected();
    }
}
