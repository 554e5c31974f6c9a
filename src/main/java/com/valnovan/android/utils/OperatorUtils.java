package com.valnovan.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.URL;

/**
 * 运营商与网络的识别
 */
public class OperatorUtils {

    /**
     * 运营商: 1 联通, 2 移动, 3 电信, 4 WIFI, 0 未知
     * <p>
     * Wi-Fi wins over the SIM card; otherwise the SIM's MCC+MNC decides.
     */
    public static int getOperator(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // With no active network this test is skipped, and the SIM still decides.
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 4;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = tm != null ? tm.getSimOperator() : null;
        // No telephony service, or no SIM operator, gives 0.
        if (TextUtils.isEmpty(simOperator)) {
            return 0;
        }
        switch (simOperator) {
            case "46001":
            case "46006":
            case "46009":
                return 1;
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            // Codes not listed, including foreign ones, give 0.
            default:
                return 0;
        }
    }

    /**
     * Names the current non Wi-Fi network by its type and access point, e.g. "MOBILE:cmnet"; empty
     * when there is no network.
     */
    public static String getNetworkIdentifier(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null) {
            return "";
        }
        String extra = info.getExtraInfo();
        // A null extra info leaves the part after the colon empty, e.g. "MOBILE:".
        return info.getTypeName() + ":" + (extra == null ? "" : extra);
    }

    /**
     * Looks up the IP of the url's host through DNS; null when the url or the lookup fails. Blocks,
     * so it must run off the main thread.
     */
    public static String resolveIp(String url) {
        try {
            String host = new URL(url).getHost();
            // Any failure, including a malformed url or an unknown host, is logged and gives null.
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            Logger.warnThrowable("OperatorUtils", e);
            return null;
        }
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as no network.
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }
}
